/*
 * Tests ManualCalculate end to end by running its curve functions with fixed inputs and comparing
 * the outputs against known values. It checks each of the three call forms, the argument limits,
 * errors raised by the functions, the constructors that pick where the archive is read from and
 * extracted to, and disposal. Two helpers, printed and assertFails, capture console output and
 * check MWException messages.
 */
package CalteVia;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ManualCalculateTest
{
    /**
     * Gives each test its own empty directory, removed after the test, to serve as an archive
     * source or an extract location.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Unlike Runnable, this lets lambdas throw checked exceptions such as MWException.
     */
    private interface Call
    {
        void run() throws Exception;
    }

    // What the call prints to System.out and System.err.
    private static String printed(Call call) throws Exception
    {
        // Both streams are saved so the finally block can restore them even when the call throws;
        // otherwise later output would land in a discarded buffer.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        // Error output goes into the same buffer, so any Java-side error printing is captured in
        // order with normal output.
        System.setErr(System.out);
        try {
            call.run();
        }
        finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }

    private static void assertFails(String message, Call call) throws Exception
    {
        try {
            call.run();
            fail("expected MWException: " + message);
        }
        catch (MWException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    private static void assertPf(Object[] out)
    {
        assertEquals(0.2, (Double) out[0], 1e-9);
        assertEquals(0.026, (Double) out[1], 1e-9);
    }

    private static void assertPV(Object[] out)
    {
        assertEquals(-20, (Double) out[0], 1e-9);
        assertEquals(22.2, (Double) out[1], 1e-9);
        assertEquals(1.11, (Double) out[2], 1e-9);
    }

    @Test
    public void commandLineStartRunsMainUnlessTooManyArguments() throws Exception
    {
        // Command-line arguments arrive as text, so "50" prints as 50 and "x" is accepted.
        assertEquals("main got 3 inputs\n50\n50.2\nx\n",
                     printed(() -> ManualCalculate.main(new String[] { "50", "50.2", "x" })));
        // Fifteen arguments exceed the input limit; the error is printed rather than thrown, and
        // the function never runs.
        String[] fifteen = new String[15];
        Arrays.fill(fifteen, "1");
        String printed = printed(() -> ManualCalculate.main(fifteen));
        assertTrue(printed, printed.contains("Too many input arguments"));
        assertFalse(printed, printed.contains("main got"));
    }

    @Test
    public void mainInItsThreeFormsConvertsInputs() throws Exception
    {
        ManualCalculate calculate = new ManualCalculate();
        // The inputs mix types: the double array prints as a row "1.5000 3.0000" and true prints
        // as 1.
        Object[] rhs = { "x", 2, new double[] { 1.5, 3 }, true };
        String expected = "main got 4 inputs\nx\n2\n   1.5000   3.0000\n1\n";
        assertEquals(expected, printed(() -> calculate.main(Arrays.asList(), Arrays.asList(rhs))));
        assertEquals(expected, printed(() -> calculate.main(new Object[0], rhs)));
        // With no output count given, this form requests no outputs and returns an empty array.
        assertEquals(expected, printed(() -> assertEquals(0, calculate.main(rhs).length)));
        // An Object cannot be converted, so the call fails before the function runs.
        assertFails("Unsupported input type", () -> calculate.main(new Object()));
        calculate.dispose();
    }

    @Test
    public void PfCurve2ParamLinkageInItsThreeForms() throws Exception
    {
        ManualCalculate calculate = new ManualCalculate();
        // The fixed-size list from Arrays.asList supports set, so the outputs are written into it
        // in place.
        List lhs = Arrays.asList(new Object[2]);
        calculate.PfCurve2ParamLinkage(lhs, Arrays.asList(50, 50.2, 1, 51.5, 0));
        assertPf(lhs.toArray());
        Object[] out = new Object[2];
        calculate.PfCurve2ParamLinkage(out, new Object[] { 50, 50.2, 1, 51.5, 0 });
        assertPf(out);
        // The leading 2 is the number of outputs requested, and this form returns them.
        assertPf(calculate.PfCurve2ParamLinkage(2, 50, 50.2, 1, 51.5, 0));
        calculate.dispose();
    }

    @Test
    public void PVCurve2ParamLinkageInItsThreeForms() throws Exception
    {
        ManualCalculate calculate = new ManualCalculate();
        List lhs = Arrays.asList(new Object[3]);
        calculate.PVCurve2ParamLinkage(lhs, Arrays.asList(1.06, 1, 1.1, 0.2));
        assertPV(lhs.toArray());
        Object[] out = new Object[3];
        calculate.PVCurve2ParamLinkage(out, new Object[] { 1.06, 1, 1.1, 0.2 });
        assertPV(out);
        assertPV(calculate.PVCurve2ParamLinkage(3, 1.06, 1, 1.1, 0.2));
        calculate.dispose();
    }

    @Test
    public void tooManyArgumentsAndFunctionErrorsThrow() throws Exception
    {
        ManualCalculate calculate = new ManualCalculate();
        // Six inputs are more than the function accepts.
        assertFails("Too many input arguments",
                    () -> calculate.PVCurve2ParamLinkage(3, 1.06, 1, 1.1, 0.2, 5));
        // Three outputs are more than this function returns.
        assertFails("Too many output arguments",
                    () -> calculate.PfCurve2ParamLinkage(3, 50, 50.2, 1, 51.5, 0));
        // The function's own error reaches Java as the MWException message.
        assertFails("P1 and P2 must differ",
                    () -> calculate.PfCurve2ParamLinkage(2, 50, 50.2, 1, 51.5, 1));
        calculate.dispose();
    }

    @Test
    public void pathConstructorReadsAndExtractsThere() throws Exception
    {
        File dir = folder.newFolder();
        // The empty directory has no archive, so construction fails with a message naming the
        // expected CalteVia.ctf path.
        assertFails(new File(dir, "CalteVia.ctf").getPath(),
                    () -> new ManualCalculate(dir.getPath()));
        try (InputStream ctf = ManualCalculate.class.getResourceAsStream("CalteVia.ctf")) {
            Files.copy(ctf, new File(dir, "CalteVia.ctf").toPath());
        }
        ManualCalculate calculate = new ManualCalculate(dir.getPath());
        // The same directory serves as the archive source and the extract location, with files
        // under CalteVia.
        assertTrue(new File(dir, "CalteVia/PVCurve2ParamLinkage.m").isFile());
        assertPV(calculate.PVCurve2ParamLinkage(3, 1.06, 1, 1.1, 0.2));
        calculate.dispose();
    }

    @Test
    public void optionsWithoutCtfSourceUseTheClassPath() throws Exception
    {
        File dir = folder.newFolder();
        MWComponentOptions options =
            new MWComponentOptions(new Object[] { new MWCtfExtractLocation(dir.getPath()) });
        ManualCalculate calculate = new ManualCalculate(options);
        // The options given here set no archive source and still have none afterward, yet the call
        // below works, so the archive comes from the class path.
        assertNull(options.getCtfSource());
        assertTrue(new File(dir, "CalteVia/PfCurve2ParamLinkage.m").isFile());
        assertPf(calculate.PfCurve2ParamLinkage(2, 50, 50.2, 1, 51.5, 0));
        calculate.dispose();
    }

    @Test
    public void callAfterDisposeThrows() throws Exception
    {
        ManualCalculate calculate = new ManualCalculate();
        calculate.dispose();
        assertFails("disposed", () -> calculate.PfCurve2ParamLinkage(2, 50, 50.2, 1, 51.5, 0));
    }

    @Test
    public void disposeAllInstancesDisposesEveryLiveInstance() throws Exception
    {
        ManualCalculate first = new ManualCalculate(), second = new ManualCalculate();
        // One static call disposes both live instances, as the failures below show.
        ManualCalculate.disposeAllInstances();
        assertFails("disposed", () -> first.PfCurve2ParamLinkage(2, 50, 50.2, 1, 51.5, 0));
        assertFails("disposed", () -> second.PVCurve2ParamLinkage(3, 1.06, 1, 1.1, 0.2));
    }
}
