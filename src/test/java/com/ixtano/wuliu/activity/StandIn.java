package com.ixtano.wuliu.activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the server stand-in (stubs/server) as a separate process on 127.0.0.1:443, fresh from its
 * seed, for as long as a test or the start command needs it.
 */
public class StandIn {
    private static Process process;
    /**
     * What the stand-in printed, line by line.
     */
    public static final List<String> output = new CopyOnWriteArrayList<>();

    public static boolean running() {
        try (Socket socket = new Socket()) {
            // A refused connection and no answer within 300 ms both give false.
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void start() throws IOException {
        if (running()) {
            throw new IllegalStateException("port 443 is taken: stop the server stand-in that runs there");
        }
        // Cleared first so that output holds only this run's lines.
        output.clear();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // An unset property is passed on as the text "null". Merging stderr into stdout lets one
        // reader drain both streams.
        process = new ProcessBuilder(java, "-Dstandin.keystore=" + System.getProperty("standin.keystore"),
                "-Dstandin.seed=" + System.getProperty("standin.seed"),
                "-cp", System.getProperty("standin.classpath"), "standin.FreightServer")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("standin ready")) {
            System.out.println("[stand-in] " + line);
        }
        // null means the output ended without a ready line.
        if (line == null) {
            throw new IllegalStateException("the server stand-in did not start");
        }
        Thread echo = new Thread(() -> {
            try {
                String l;
                while ((l = out.readLine()) != null) {
                    output.add(l);
                    System.out.println("[stand-in] " + l);
                }
            } catch (IOException ignored) {
            }
        });
        // A daemon, so the reader does not keep the test JVM alive; it ends when the child's
        // output ends.
        echo.setDaemon(true);
        echo.start();
    }

    public static void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            // Waits for the child to exit, so a following running() or start() no longer sees this
            // process.
            process.waitFor();
            process = null;
        }
    }
}
