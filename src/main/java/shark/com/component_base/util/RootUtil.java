/*
 * Detects root by checking two su file locations and, if neither exists, running which su through
 * a plain shell and taking exit code 0 as proof. execCommand writes each command line to a shell's
 * standard input, followed by exit. It can then drain standard output and standard error into a
 * listener, waits for the shell, and reports the exit code.
 */
package shark.com.component_base.util;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

class RootUtil {
    public static boolean isRooted() {
        try {
            if ((new File("/system/app/Superuser.apk")).exists()) {
                return true;
            } else if ((new File("/system/bin/su")).exists()) {
                return true;
            } else {
                // The listener ignores all output, but outputToListener is true, so execCommand
                // waits for the shell before exitValue is read. Any exception, including a failing
                // exec, counts as not rooted.
                Process p = execCommand(null, new String[]{"which su"}, new OutputListener() {

                    @Override
                    public void onOutput(String out) {

                    }

                    @Override
                    public void onExit(int exitCode) {

                    }
                }, false, true);
                if (p.exitValue() == 0) {
                    return true;
                } else {
                    return false;
                }


            }
        } catch (Exception e) {
            return false;
        }
    }

    public static Process execCommand(Process process, String[] params, OutputListener listener, boolean requestRoot,
                                        boolean outputToListener) throws Exception {

            // A process passed in is reused; otherwise su or sh is started, depending on
            // requestRoot.
            if (process == null) {
                if (requestRoot) {
                    process = Runtime.getRuntime().exec("su");
                } else {
                    process = Runtime.getRuntime().exec("sh");
                }
            }
            OutputStreamWriter writer = new OutputStreamWriter(process.getOutputStream());
            // 写入命令
            for (int i = 0; i < params.length; i++) {
                writer.write(params[i]);
                writer.write("\n");
            }
            writer.flush();
            // The trailing exit makes the shell end after the commands, which lets the read loops
            // below reach end of stream.
            writer.write("exit\n");
            writer.flush();
            if (outputToListener) {
                // 处理输出流
                char[] buffer = new char[20];
                int length;
                InputStreamReader isr = new InputStreamReader(process.getInputStream());
                while((length = isr.read(buffer))!=-1) {
                    if(listener!=null) {
                        listener.onOutput(new String(buffer, 0, length));
                    }
                }

                // 处理错误流
                isr = new InputStreamReader(process.getErrorStream());
                while((length = isr.read(buffer))!=-1) {
                    if(listener!=null) {
                        listener.onOutput(new String(buffer, 0, length));
                    }
                }
                // 等待执行完成
                process.waitFor();
            }
            // Without the wait above, exitValue throws IllegalThreadStateException while the
            // process is still running, and that exception propagates to the caller.
            int exitCode = process.exitValue();
            if (listener != null) {
                listener.onExit(exitCode);
            }


        return process;


    }
    //输出的监听器
    public interface OutputListener{
        /**
         * Receives raw chunks of at most 20 characters, first from standard output and then from
         * standard error, not whole lines.
         */
        void onOutput(String output);
        void onExit(int exitCode);
    }
}
