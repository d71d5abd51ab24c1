/*
 * Runs an external program through one of four Runtime.exec forms and returns its exit code. The
 * overloads differ only in how the command and environment are passed. Each one hands the started
 * process to handleProcess, which starts two threads to drain its standard output and error, then
 * blocks in waitFor. A failed start (IOException) or an interrupted wait gives -1.
 */
package com.melvivex.is.co.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Runs an external process and returns its exit code. If exec throws IOException or the wait is
 * interrupted, -1 is returned.
 */
public class Executor {

    /**
     * Drains one process stream on its own thread and discards every line.
     */
    static class StreamGobbler implements Runnable {

        StreamGobbler(InputStream in, String type) {
            this.inStream = in;
            this.type = type;

        }

        public void run() {

            try {
                InputStreamReader inReader = new InputStreamReader(inStream);
                BufferedReader br = new BufferedReader(inReader);
                String line = br.readLine();

                // The loop ends only at end of stream, which happens when the process closes its
                // side of the pipe, or when a read fails.
                while (line != null) {
                    //for now we just want to consume the stream and discard it
                    line = br.readLine();
                }

            } catch (IOException ignore) {
            } finally {
                try {
                    // The stream is closed in finally so the pipe is released even after a read
                    // error.
                    inStream.close();
                } catch (IOException ignore) {
                }
            }

        }

        InputStream inStream;
        String type;
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private Executor() {

    }


    public static int execute(String[] cmdArray) {
        Runtime rt = Runtime.getRuntime();
        Process proc = null;
        int result = 0;

        try {
            proc = rt.exec(cmdArray);
            result = handleProcess(proc);

        } catch (IOException ignore) {
            result = -1;
        }

        return result;
    }

    public static int execute(String command, String[] envp) {
        Runtime rt = Runtime.getRuntime();
        Process proc = null;
        int result = 0;

        try {
            proc = rt.exec(command, envp);
            result = handleProcess(proc);

        } catch (IOException ignore) {
            result = -1;
        }

        return result;
    }

    public static int execute(String[] cmdArray, String[] envp) {
        Runtime rt = Runtime.getRuntime();
        Process proc = null;
        int result = 0;

        try {
            proc = rt.exec(cmdArray, envp);
            result = handleProcess(proc);

        } catch (IOException ignore) {
            result = -1;
        }

        return result;
    }


    /**
     * Runtime.exec(String) splits the command on whitespace and applies no shell quoting rules.
     */
    public static int execute(String aCommand) {

        Runtime rt = Runtime.getRuntime();
        Process proc = null;
        int result = 0;

        try {
            proc = rt.exec(aCommand);
            result = handleProcess(proc);

        } catch (IOException ignore) {
            result = -1;
        }

        return result;
    }

    private static int handleProcess(Process aProcess) {

        int result = 0;
        StreamGobbler errorGobbler = new StreamGobbler(aProcess.getErrorStream(), "ERROR");
        StreamGobbler outputGobbler = new StreamGobbler(aProcess.getInputStream(), "OUTPUT");

        // Both pipes are drained at the same time so that a full pipe buffer cannot block the
        // child process, which would leave waitFor waiting forever.
        new Thread(errorGobbler).start();
        new Thread(outputGobbler).start();

        try {
            // The drain threads are not joined, so they may still be reading after this method
            // returns the exit code.
            result = aProcess.waitFor();

        } catch (InterruptedException ignore) {
            // On interrupt, the process is killed and the thread's interrupt flag is set again so
            // the caller can still see it.
            aProcess.destroy();
            Thread.currentThread().interrupt();
            result = -1;
        } finally {
            try {
                // The child's standard input is never written to. It is closed in finally after
                // the wait ends, whatever the outcome.
                aProcess.getOutputStream().close();
            } catch (IOException ignore) {
            }
        }

        return result;

    }

}
