package com.orange.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the update server (OrangeUpdate's dlincre.jsp and the apk it names) and the bill server
 * (BillThread's /bill/pay). One JDK HTTP server on 127.0.0.1, on a free port:
 * <ul>
 * <li>/upload/dlincre.jsp: the update JSON (apk, length, versionName, updateType, md5) of the given file;</li>
 * <li>/files/NAME: that file, with 206 for a Range "bytes=a-b" (b clamped to the end), 200 otherwise;
 * 503 for every Range while {@link #setFailRanges} is on, as a failing server answers;</li>
 * <li>/bill/pay: records the query string in {@link #billQueries}.</li>
 * </ul>
 * Tests point the settings at it: orange.update.url = {@link #updateUrl()}, orange.bill.url = {@link #base()} + "/bill/".
 */
public class StandInServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** The query strings of the /bill/pay requests, in order. */
    public final List<String> billQueries = new CopyOnWriteArrayList<String>();
    /** The Range headers of the file requests, in order ("" for none). */
    public final List<String> ranges = new CopyOnWriteArrayList<String>();

    private final HttpServer mServer;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private volatile File mFile;
    private volatile String mVersionName = "1.0";
    private volatile int mUpdateType = 0;
    private volatile boolean mFailRanges;

    public StandInServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/upload/dlincre.jsp", this::serveUpdate);
        mServer.createContext("/files/", this::serveFile);
        mServer.createContext("/bill/", this::serveBill);
        mServer.setExecutor(mExecutor); // the downloader's requests overlap
        mServer.start();
    }

    /** The file offered as the update. */
    public StandInServer setFile(File pFile) {
        mFile = pFile;
        return this;
    }

    public StandInServer setUpdate(String pVersionName, int pUpdateType) {
        mVersionName = pVersionName;
        mUpdateType = pUpdateType;
        return this;
    }

    public StandInServer setFailRanges(boolean pFailRanges) {
        mFailRanges = pFailRanges;
        return this;
    }

    public String base() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public String updateUrl() {
        return base() + "/upload/dlincre.jsp";
    }

    public String fileUrl() {
        return base() + "/files/" + mFile.getName();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** The MD5 of pData as 32 lowercase hex digits. */
    public static String md5(byte[] pData) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(pData)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveUpdate(HttpExchange pExchange) throws IOException {
        byte[] data = Files.readAllBytes(mFile.toPath());
        byte[] json = ("{\"apk\":\"" + fileUrl() + "\",\"length\":" + data.length + ",\"versionName\":\"" + mVersionName
                + "\",\"updateType\":" + mUpdateType + ",\"md5\":\"" + md5(data) + "\"}").getBytes(StandardCharsets.UTF_8);
        send(pExchange, 200, json, 0, json.length);
    }

    private void serveFile(HttpExchange pExchange) throws IOException {
        byte[] data = Files.readAllBytes(mFile.toPath());
        String range = pExchange.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "" : range);
        Matcher m = range == null ? null : RANGE.matcher(range);
        if (m == null || !m.matches()) {
            send(pExchange, 200, data, 0, data.length);
            return;
        }
        if (mFailRanges) {
            send(pExchange, 503, data, 0, 0);
            return;
        }
        int from = Integer.parseInt(m.group(1));
        int to = m.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(m.group(2)), data.length - 1);
        pExchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        send(pExchange, 206, data, from, to - from + 1);
    }

    private void serveBill(HttpExchange pExchange) throws IOException {
        if (pExchange.getRequestURI().getPath().equals("/bill/pay")) {
            billQueries.add(pExchange.getRequestURI().getRawQuery());
        }
        send(pExchange, 200, "ok".getBytes(StandardCharsets.UTF_8), 0, 2);
    }

    /** Sends pLength bytes of pData from pOffset, with that Content-Length. */
    private static void send(HttpExchange pExchange, int pCode, byte[] pData, int pOffset, int pLength) throws IOException {
        pExchange.sendResponseHeaders(pCode, pLength);
        OutputStream out = pExchange.getResponseBody();
        out.write(pData, pOffset, pLength);
        out.close();
    }
}
