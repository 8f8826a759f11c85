/*
 * Checks that Test.init, run without a JNDI initial context, logs a null dataSource lookup through
 * the "Test" logger and writes a NoInitialContextException to standard error.
 */
package test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class TestTest {

    @org.junit.Test
    public void initLogsNullOutsideServer() {
        Test test = new Test();
        StringBuilder out = new StringBuilder();
        // The anonymous handler collects each logged message, one per line, so the assertions can
        // search the text.
        Logger.getLogger("Test").addHandler(new Handler() {
            public void publish(LogRecord r) { out.append(r.getMessage()).append('\n'); }
            public void flush() {}
            public void close() {}
        });
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Standard error must be redirected before init so that the exception output is captured.
        System.setErr(new PrintStream(err));
        test.init();
        assertTrue(out.toString().contains("dataSource is null"));
        assertTrue(out.toString().contains("lookup( java:comp/env/dataSource ) = null"));
        assertTrue(err.toString().contains("NoInitialContextException"));
    }
}
