package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * The Qiniu upload host as the served SDK (7.0.7.3, Zone.zone0) talks to it: a multipart form POST to "/" (token, key,
 * file, x: params), or, for files above putThreshold (0 in OrderRecoverActivity, so every photo), the resumable calls
 * mkblk / bput / mkfile with "Authorization: UpToken TOKEN". The stored file books the photo pick-up with the x: params,
 * as the real upload callback did. The SDK counts an answer as OK only with status 200 and an "X-Reqid" header.
 * The SDK resolves the upload hosts itself (happy-dns: the device's DNS server net.dns1, else 119.29.29.29, else the
 * zone's fixed IPs), not through the JVM's hosts file; so the stand-in is also the DNS server for those hosts (dns).
 */
final class Qiniu {
    private Qiniu() {}

    static final Set<String> HOSTS = Set.of("upload.qiniu.com", "up.qiniu.com");
    /** Blocks being uploaded, by ctx. */
    private static final Map<String, ByteArrayOutputStream> BLOCKS = new HashMap<>();

    /**
     * DNS on UDP ADDR:53 for the upload hosts, answered as the real servers do (a CNAME, then its A record, here the
     * stand-in's address; happy-dns takes an answer without a CNAME for hijacking); other names: no such domain.
     */
    static void dns(String addr) throws IOException {
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(new InetSocketAddress(addr, 53));
        } catch (java.net.BindException e) {
            System.out.println("stand-in: " + addr + ":53/udp is taken, so the Qiniu SDK cannot reach the stand-in: " + e);
            return;
        }
        byte[] ip = InetAddress.getByName(addr).getAddress();
        Thread t = new Thread(() -> {
            byte[] buf = new byte[512];
            while (true) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    socket.receive(p);
                    byte[] reply = answer(buf, ip);
                    socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "stand-in dns");
        t.setDaemon(true);
        t.start();
    }

    private static byte[] answer(byte[] q, byte[] ip) throws IOException {
        StringBuilder name = new StringBuilder();
        int end = 12;
        for (; q[end] != 0; end += q[end] + 1) {
            name.append(name.length() > 0 ? "." : "").append(new String(q, end + 1, q[end], StandardCharsets.ISO_8859_1));
        }
        boolean ours = HOSTS.contains(name.toString().toLowerCase());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(q, 0, 2);                          // the query's id
        d.writeShort(ours ? 0x8180 : 0x8183);      // answer, recursion desired and available; 3 = no such domain
        d.writeShort(1);
        d.writeShort(ours ? 2 : 0);
        d.writeInt(0);
        d.write(q, 12, end + 5 - 12);              // the question: name, type, class
        // Every question type, AAAA included, is answered with this A record, while a DNS server
        // answers only the type that was asked.
        if (ours) {
            ByteArrayOutputStream target = new ByteArrayOutputStream();
            for (String label : ("cdn." + name).split("\\.")) {
                target.write(label.length());
                target.write(label.getBytes(StandardCharsets.ISO_8859_1));
            }
            target.write(0);
            d.writeShort(0xC00C);                  // the question's name
            d.writeShort(5);                       // CNAME
            d.writeShort(1);
            d.writeInt(600);
            d.writeShort(target.size());
            target.writeTo(d);
            target.writeTo(d);                     // A record of the CNAME's target
            d.writeShort(1);
            d.writeShort(1);
            d.writeInt(600);
            d.writeShort(4);
            d.write(ip);
        }
        return out.toByteArray();
    }

    static void serve(Req q) throws Exception {
        String[] p = q.path.substring(1).split("/");
        if (p[0].equals("mkblk") || p[0].equals("bput")) {
            if (!token(q.header("Authorization").replaceFirst("^UpToken ", ""))) {
                answer(q, 401, StandIn.map("error", "bad token"));
                return;
            }
            ByteArrayOutputStream block = p[0].equals("mkblk") ? new ByteArrayOutputStream() : BLOCKS.remove(p[1]);
            if (block == null) {
                answer(q, 701, StandIn.map("error", "no such block"));
                return;
            }
            block.write(q.body);
            String ctx = "ctx" + UUID.randomUUID().toString().replace("-", "");
            BLOCKS.put(ctx, block);
            CRC32 crc = new CRC32();
            crc.update(q.body);
            answer(q, 200, StandIn.map("ctx", ctx, "checksum", "", "crc32", crc.getValue(), "offset", block.size(),
                    "host", "http://" + q.host));
        } else if (p[0].equals("mkfile")) {
            if (!token(q.header("Authorization").replaceFirst("^UpToken ", ""))) {
                answer(q, 401, StandIn.map("error", "bad token"));
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            for (int i = 2; i + 1 < p.length; i += 2) {
                fields.put(p[i], new String(Base64.getUrlDecoder().decode(p[i + 1]), StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (String ctx : new String(q.body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = BLOCKS.remove(ctx.trim());
                if (block == null) {
                    answer(q, 701, StandIn.map("error", "no such block"));
                    return;
                }
                block.writeTo(file);
            }
            done(q, fields, file.toByteArray());
        } else if (q.method.equals("POST") && q.path.equals("/")) {
            Map<String, String> fields = new LinkedHashMap<>();
            byte[] file = multipart(q, fields);
            if (!token(fields.get("token"))) {
                answer(q, 401, StandIn.map("error", "bad token"));
                return;
            }
            done(q, fields, file == null ? new byte[0] : file);
        } else {
            answer(q, 404, StandIn.map("error", "no such call"));
        }
    }

    private static boolean token(String t) {
        return t != null && RecoveryApi.TOKENS.contains(t);
    }

    /** Stores the file under its key and books the pick-up from the x: params; 579 (callback failed) if booking fails. */
    private static void done(Req q, Map<String, String> f, byte[] file) throws Exception {
        String key = f.getOrDefault("key", f.getOrDefault("fname", "upload"));
        String url = StandIn.store(key, file);
        try {
            User u = StandIn.user(StandIn.i(f.get("x:recoveryFrom")));
            if (u == null) throw new Fail("001001", "用户不存在");
            RecoveryApi.book(u, f.getOrDefault("x:recoveryDate", ""), f.getOrDefault("x:recoveryStartTime", ""),
                    f.getOrDefault("x:recoveryEndTime", ""), "true".equals(f.get("x:isPeriod")), f.getOrDefault("x:periodNum", ""), url);
        } catch (Fail e) {
            answer(q, 579, StandIn.map("error", e.getMessage()));
            return;
        }
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", b));
        answer(q, 200, StandIn.map("key", key, "hash", hash.toString()));
    }

    private static void answer(Req q, int code, Object body) throws Exception {
        StandIn.rawHeader(q.ex, "X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        StandIn.sendJson(q.ex, code, body);
    }

    /** Reads a multipart/form-data body: text parts into fields, returns the bytes of the "file" part. */
    private static byte[] multipart(Req q, Map<String, String> fields) {
        String type = q.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + type.substring(b + 9).replaceAll("[\";].*$", "").replace("\"", "");
        String body = new String(q.body, StandardCharsets.ISO_8859_1); // one char per byte
        byte[] file = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(1).equals("file")) file = bytes;
            else fields.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
        return file;
    }
}
