/*
 * Lets the user book a recurring recycling pickup by choosing how many weeks between pickups, a
 * weekday and a time slot. onCreate starts two asynchronous requests: one loads the user profile,
 * and the other loads the period options that fill everyWeek, weeks and times and then seed the
 * default choice through initData. Two dialogs, a list of periods and a pair of wheels for weekday
 * and slot, write the picked values into the text views and into the date, startTime, endTime and
 * periodNum fields. The confirm button checks the profile flag and these fields, then posts them
 * as the booking.
 */
package com.velritor.eds.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritor.eds.EdsAplication;
import com.velritor.eds.R;
import com.velritor.eds.adapter.ItemDialogAdapter;
import com.velritor.eds.common.HttpCommonCallBack;
import com.velritor.eds.model.CycleListModel;
import com.velritor.eds.model.CycleModel;
import com.velritor.eds.model.PersonalModel;
import com.velritor.eds.utils.AlertToast;
import com.velritor.eds.utils.CommonUtils;
import com.velritor.eds.utils.PreferenceHelper;
import com.velritor.eds.view.SlideSwitch;
import com.velritor.eds.view.timewheelview.ArrayWheelAdapter;
import com.velritor.eds.view.timewheelview.OnWheelChangedListener;
import com.velritor.eds.view.timewheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_cycle_recover)
public class CycleRecoverActivity extends BaseActivity
{
    /**
     * The switch's state controls whether btnSure is enabled, so a booking can be sent only while
     * the switch is open.
     */
    @ViewInject(R.id.swit_default_recycle)
    private SlideSwitch switchDefault;          // 开关
    @ViewInject(R.id.btn_sure)
    private Button btnSure;                     // 确认预约按钮
    @ViewInject(R.id.choose_time)
    private TextView chooseTime;                // 选择的周期
    @ViewInject(R.id.layout_service_recycle)
    private RelativeLayout cycleLayout;
    @ViewInject(R.id.every_week_choose)
    private TextView tvWeek;
    @ViewInject(R.id.choose_day_time)
    private TextView timeChoose;                // 选择的时间
    @ViewInject(R.id.week_to_choose)
    private TextView tvWtc;                     // 选择的周时间
    @ViewInject(R.id.time_to_choose)
    private TextView tvTtc;                     // 选择的日时间
    @ViewInject(R.id.choose_week_time)
    private TextView weekChoose;                // 选择的周时间
    @ViewInject(R.id.layout_time)
    private RelativeLayout timeLayout;
    /**
     * Date string of the chosen weekday, always read from period 0's date list at the index the
     * wheel picked; sent as recoveryDate.
     */
    private String date;
    /**
     * startTime and endTime are the two halves of the chosen "start-end" slot, filled by initData
     * and by the wheel dialog's confirm button.
     */
    private String startTime;
    private String endTime;
    private boolean informationUnfinished = true;     // 是否未完成信息(true:未完成信息,false:已完成信息)

    public ArrayList<String> everyWeek = new ArrayList<>();   // 每N周选项
    /**
     * Weekday labels, one per date of period 0. Stays null until the period request succeeds,
     * which is what showSelectDialog checks.
     */
    public String[] weeks;
    /**
     * One row of slot strings per entry in weeks. Every row is filled with the same period-0 time
     * list, so any row index gives identical slots.
     */
    public String[][] times = new String[0][];

    /**
     * Last period response; null until getTimeSoftRequest succeeds, and its period list is
     * index-aligned with everyWeek.
     */
    private CycleListModel model;
    /**
     * Holds the most recently shown period list dialog so that the item click listener can dismiss
     * it.
     */
    private AlertDialog dialog;
    private String periodNum;                   // 发送请求的周的时间参数
    private int periodIntNum;                   // itemdialog选择的周期位置(日期取自周期0,即时间选择器所列)


    /**
     * Both requests run asynchronously, so initView runs before any period data exists; views that
     * need that data are filled later by initData in the success callback.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitleContent("周期回收");
        getUserRequest();
        getTimeSoftRequest();
        initView();
    }

    // 初始化页面数据
    private void initData()
    {
        // Runs only from the period success callback and needs at least one period with at least
        // one date and one time; an empty list makes get(0) throw IndexOutOfBoundsException.
        chooseTime.setText(everyWeek.get(0));
        tvWeek.setText(everyWeek.get(0));

        // Shows the first week option, weeks[0] and times[0][0], and sends the same period, date
        // and times unless the user picks others.
        periodNum = "" + model.getPeriod().get(0).getPeriodTimes();
        String vLeft = weeks[0];
        String vRight = times[0][0];

        weekChoose.setText(vLeft);    // 设置周
        // Keeps the date sent to the server aligned with the weekday label weeks[0], which was
        // built from this same date entry.
        date = model.getPeriod().get(0).getDate().get(0);
        tvWtc.setText(vLeft);         // 设置日期
        timeChoose.setText(vRight);   // 设置时间
        tvTtc.setText(vRight);        // 设置时间

        // 预约时间格式为"开始-结束"
        String[] time = vRight.split("-");
        // initData requires times[0] to hold a slot shaped "start-end"; a slot without '-' makes
        // time[1] throw ArrayIndexOutOfBoundsException.
        startTime = time[0];
        endTime = time[1];
    }

    /**
     * Wires the switch, the period list dialog and the time wheel dialog; none of these listeners
     * read the period data until the user taps them.
     */
    private void initView()
    {
        // 开关
        switchDefault.setSlideListener(new SlideSwitch.SlideListener()
        {
            // Opening highlights the three chosen values in blue and enables the booking button
            // with its normal selector background.
            @Override
            public void open()
            {
                tvWeek.setTextColor(getApplicationContext().getResources().getColor(R.color.light_blue));
                tvWtc.setTextColor(getApplicationContext().getResources().getColor(R.color.light_blue));
                tvTtc.setTextColor(getApplicationContext().getResources().getColor(R.color.light_blue));
                btnSure.setBackgroundResource(R.drawable.selector_comm_btn);
                btnSure.setEnabled(true);
            }
            // Closing greys the button and disables it, so onOrderClick cannot fire while the
            // switch is off.
            @Override
            public void close()
            {
                tvWeek.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
                tvWtc.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
                tvTtc.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
                btnSure.setBackgroundResource(R.drawable.comm_bg_btn_grey);
                btnSure.setEnabled(false);
            }
        });
        // 用已显示的内容初始化选择项
        if (this.tvWeek.getText() != null)
        {
            // Copies whatever the layout currently shows into the chooser fields; at this point
            // the period data has not arrived, so these are the layout's initial texts.
            this.chooseTime.setText(this.tvWeek.getText());
        }
        if (this.tvWtc.getText() != null && this.tvTtc.getText() != null)
        {
            this.weekChoose.setText(this.tvWtc.getText());
            this.timeChoose.setText(this.tvTtc.getText());
        }
        // 点击周弹出周选择器dialog
        cycleLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The list is built from everyWeek at tap time, so before the period request
                // succeeds it is empty and no item can reach the model.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(CycleRecoverActivity.this).inflate(R.layout.dialog_listview, null);
                ListView lv = (ListView) layout.findViewById(R.id.dialog_listview);

                ItemDialogAdapter adapter = new ItemDialogAdapter(getApplicationContext(), everyWeek);
                lv.setAdapter(adapter);

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // position indexes both everyWeek and model.getPeriod(), which stay
                        // aligned because everyWeek was appended in the same order as the period
                        // list.
                        chooseTime.setText(everyWeek.get(position));
                        tvWeek.setText(everyWeek.get(position));
                        // 请求参数periodNum
                        periodNum = "" + model.getPeriod().get(position).getPeriodTimes();
                        // 选择的周期位置
                        periodIntNum = position;
                        // Uses the dialog field, which at this point holds the dialog created in
                        // this same click.
                        dialog.dismiss();
                    }
                });

                // show() must come before getWindow().setContentView, because the AlertDialog
                // builds its own window content when shown and the custom layout then replaces it.
                dialog = new AlertDialog.Builder(CycleRecoverActivity.this).create();
                dialog.show();
                // Clearing these flags lets views in the custom layout take focus and input, which
                // an AlertDialog without an edit text would otherwise block.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.getWindow().setContentView(layout);
            }
        });

        // 时间选择器
        timeLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showSelectDialog(weeks, times);
            }
        });
    }

    /**
     * 时间选择器
     */
    private void showSelectDialog(String[] weeks, String[][] times)
    {
        // 周期时间尚未加载时不弹出
        if (weeks == null)
        {
            // Tapping before the period data loads does nothing, because times[0] would throw on
            // the empty initial array.
            return;
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.time_wheel_dialog, null);

        // Local and final so that the button listeners below dismiss this particular dialog and
        // not the period dialog held in the field.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.getWindow().setContentView(layout);

        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel_time);
        Button btnConfirm = (Button) layout.findViewById(R.id.btn_confirm_time);

        final WheelView wheelLeft = (WheelView) layout.findViewById(R.id.date_choose);    // 周
        wheelLeft.setVisibleItems(5);                                                     // 可见项
        wheelLeft.setCyclic(true);
        wheelLeft.setAdapter(new ArrayWheelAdapter<>(weeks));

        final WheelView wheelRight = (WheelView) layout.findViewById(R.id.time_choose);   // 日
        wheelRight.setVisibleItems(5);
        wheelRight.setCyclic(true);
        // Starts on row 0; this suits any selected weekday because all rows hold the same slot
        // list.
        wheelRight.setAdapter(new ArrayWheelAdapter<>(times[0]));

        // Finds the weekday and slot that are currently displayed and turns both wheels to them;
        // if the same pair occurs more than once, the last match wins.
        for (int i = 0; i < this.weeks.length; i++)
        {
            // 把当前页面的选择时间搜索到使其为dialog首个内容
            if (TextUtils.equals(weekChoose.getText().toString(), this.weeks[i]))
            {
                for (int j = 0; j < this.times[i].length; j++)
                {
                    if (TextUtils.equals(timeChoose.getText().toString(), this.times[i][j]))
                    {
                        wheelLeft.setCurrentItem(i);
                        wheelRight.setCurrentItem(j);
                    }
                }
            }
        }

        // Registered after the initial positioning, so setCurrentItem(i) above does not fire it
        // and overwrite the restored slot position.
        wheelLeft.addChangingListener(new OnWheelChangedListener()
        {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                wheelRight.setAdapter(new ArrayWheelAdapter<String>(times[newValue]));
                // Centres the slot wheel on its new row; for example, 5 slots give index 5 / 2 =
                // 2, the third slot.
                wheelRight.setCurrentItem(times[newValue].length / 2);    // 初始化选中位置
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads both wheel positions only on confirm, so scrolling and then cancelling
                // leaves the page values and request fields unchanged.
                int leftPosition = wheelLeft.getCurrentItem();
                String vLeft = weeks[leftPosition];
                String vRight = times[leftPosition][wheelRight.getCurrentItem()];

                weekChoose.setText(vLeft);    // 设置周
                // 设置默认请求传参
                date = model.getPeriod().get(0).getDate().get(leftPosition);
                tvWtc.setText(vLeft);         // 设置日期
                timeChoose.setText(vRight);   // 设置时间
                tvTtc.setText(vRight);        // 设置时间

                // 预约时间格式为"开始-结束"
                String[] time = vRight.split("-");
                // A slot such as "09:00-11:00" splits into "09:00" and "11:00"; a slot without '-'
                // makes time[1] throw ArrayIndexOutOfBoundsException.
                CycleRecoverActivity.this.startTime = time[0];
                CycleRecoverActivity.this.endTime = time[1];
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    // 点击确认预约
    @Event(R.id.btn_sure)
    private void onOrderClick(View v)
    {
        // informationUnfinished stays true until the profile response reports a project name,
        // including while that request is still pending.
        if (informationUnfinished)
        {
            AlertToast.alert(R.string.please_complete_information);
        }
        else if (TextUtils.isEmpty(this.chooseTime.getText().toString()))
        {
            AlertToast.alert(R.string.please_complete_every);
        }
        else if (TextUtils.isEmpty(this.date) && TextUtils.isEmpty(this.startTime))
        {
            AlertToast.alert(R.string.please_complete_time);
        }
        else
        {
            // Only reached when the profile is complete and a period label is shown.
            orderHttpRequset();
        }
    }

    /**
     * 预约周期回收的时间
     */
    private void getTimeSoftRequest()
    {
        // This waiting dialog is hidden on the success path only after initData has filled the
        // page.
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.service.example/api/Recoverys/GetPeriod");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        x.http().get(requestParams, new HttpCommonCallBack<CycleListModel>(CycleRecoverActivity.this, CycleListModel.class)
        {
            @Override
            protected void httpSuccess(CycleListModel result)
            {
                // Stored first so that initData and the click listeners can read period times and
                // dates from it.
                model = result;

                List<CycleModel> cyList = result.getPeriod();
                for (int i = 0; i < cyList.size(); i++)
                {
                    CycleModel cyModel = cyList.get(i);
                    // For example, a period with getPeriodTimes() 2 becomes the label "每2周".
                    everyWeek.add("每" + cyModel.getPeriodTimes() + "周");
                }

                // 默认初始化周时间
                weeks = new String[model.getPeriod().get(0).getDate().size()];
                // 默认初始化天时间
                times = new String[model.getPeriod().get(0).getDate().size()][model.getPeriod().get(0).getTime().size()];
                // 初始化日期
                for (int i = 0; i < model.getPeriod().get(0).getDate().size(); i++)
                {
                    // Stays empty if parsing fails, so that weekday row then shows a blank label
                    // but keeps its place, and the indices still line up with the date list.
                    String week = "";
                    // 把日期转为星期
                    // 时间格式
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try
                    {
                        // Dates must be "yyyy-MM-dd"; anything unparseable lands in the catch
                        // below.
                        Date date = sdf.parse(model.getPeriod().get(0).getDate().get(i));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // 获取指定日期转换成星期几
                        int w = calendar.get(Calendar.DAY_OF_WEEK);
                        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which
                        // these cases map to padded Chinese weekday names.
                        switch (w)
                        {
                            case 1:
                                week = "  星期日  ";
                                break;
                            case 2:
                                week = "  星期一  ";
                                break;
                            case 3:
                                week = "  星期二  ";
                                break;
                            case 4:
                                week = "  星期三  ";
                                break;
                            case 5:
                                week = "  星期四  ";
                                break;
                            case 6:
                                week = "  星期五  ";
                                break;
                            case 7:
                                week = "  星期六  ";
                                break;
                        }
                    }
                    catch (Exception e)
                    {
                        // A parse failure is only logged; the loop goes on to the next date.
                        e.printStackTrace();
                    }

                    // Written even when parsing failed, so weeks has no null entries for the wheel
                    // adapter.
                    weeks[i] = week;
                    for (int j = 0; j < model.getPeriod().get(0).getTime().size(); j++)
                    {
                        // Every row copies the same period-0 time list, which is why the slot
                        // wheel can start on times[0] for any weekday.
                        times[i][j] = model.getPeriod().get(0).getTime().get(j);
                    }
                }
                // 初始化tv数据
                initData();
                // Hidden after initData, so if initData throws on empty data the waiting dialog
                // stays up.
                CycleRecoverActivity.this.hideWaitingDialog();
            }
        });
    }

    private void getUserRequest()
    {
        RequestParams requestParams = new RequestParams("https://api.service.example/api/Users/getUserinfo");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // The user id comes from the shared preference key "id" and is sent as a body parameter.
        requestParams.addBodyParameter("id", "" + PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id"));

        x.http().get(requestParams, new HttpCommonCallBack<PersonalModel>(CycleRecoverActivity.this, PersonalModel.class)
        {
            @Override
            protected void httpSuccess(PersonalModel result)
            {
                // A non-null project name counts as a completed profile; when it is null the flag
                // stays true and booking stays blocked.
                if (result.getUserProName() != null)
                {
                    informationUnfinished = false;
                }
            }
        });
    }

    /**
     * 提交预约请求
     */
    private void orderHttpRequset()
    {
        // Sends the values captured by initData or by the dialogs; periodNum comes from the period
        // list, while date always comes from period 0.
        showWaitingDialog();
        RequestParams requestParams = new RequestParams("https://api.service.example/api/Recoverys/BespeakRecovery");
        requestParams.addHeader("Authorization", CommonUtils.getAuthorization());
        // 发送服务器请求
        requestParams.addBodyParameter("recoveryFrom", "" + PreferenceHelper.readInt(EdsAplication.getContext(), "global_preference", "id"));
        requestParams.addBodyParameter("recoveryDate", date);                   // 需发送给服务器年月日
        requestParams.addBodyParameter("recoveryStartTime", startTime);         // 需发送给服务器开始时间
        requestParams.addBodyParameter("recoveryEndTime", endTime);
        requestParams.addBodyParameter("periodNum", periodNum);
        // isPeriod is always "true" here, marking the booking as recurring.
        requestParams.addBodyParameter("isPeriod", "true");

        x.http().post(requestParams, new HttpCommonCallBack<String>(CycleRecoverActivity.this, String.class)
        {
            @Override
            protected void httpSuccess(String result)
            {
                // On success the activity shows a confirmation, hides the waiting dialog and
                // closes itself.
                AlertToast.alert(R.string.order_suc);
                CycleRecoverActivity.this.hideWaitingDialog();
                CycleRecoverActivity.this.finish();
            }
        });
    }
}
