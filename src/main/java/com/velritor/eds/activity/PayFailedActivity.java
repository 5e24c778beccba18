/*
 * Shows the payment-failed screen and moves the user on from it. The top bar arrow and back both
 * return to MainActivity with CLEAR_TOP, and the look-order button opens either the clean records
 * or the order records, depending on the come_from extra.
 */
package com.velritor.eds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velritor.eds.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付失败
 */
@ContentView(R.layout.activity_pay_failed)
public class PayFailedActivity extends BaseActivity {

	@ViewInject(R.id.look_order)
	private Button lookOrder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent(R.string.order_pay_failed_title);
		topbarLeftImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PayFailedActivity.this,MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		String fromCome = getIntent().getStringExtra("come_from");
		// When come_from is come_from_clean_recharge, the look-order button is hidden.
		if("come_from_clean_recharge".equals(fromCome)){
			lookOrder.setVisibility(View.GONE);
		}
	}
	
	@Event(R.id.look_order)
    private void onLookOrderClick(View view) {
    	Intent i = new Intent();
    	String fromCome = getIntent().getStringExtra("come_from");
    	// come_from_cleanorderpay opens CleanRecordActivity; any other value, including none,
    	// opens OrderRecordActivity with status 0.
    	if("come_from_cleanorderpay".equals(fromCome)){
    		i.setClass(this, CleanRecordActivity.class);
    	}else{
    		i.setClass(this, OrderRecordActivity.class);
        	i.putExtra("status", 0);
    	}
    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(PayFailedActivity.this,MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

}
