import CalteVia.ManualCalculate;

/**
 * Creates a ManualCalculate, calls its two curve functions with nargout, prints the results and
 * disposes it.
 */
public class CalteViaExample
{
    public static void main(String[] args) throws Exception
    {
        ManualCalculate calculate = new ManualCalculate();
        try {
            Object[] pf = calculate.PfCurve2ParamLinkage(2, 50, 50.2, 1, 51.5, 0);
            System.out.println("deadband = " + pf[0] + ", droop = " + pf[1]);
            Object[] pv = calculate.PVCurve2ParamLinkage(3, 1.06, 1, 1.1, 0.2);
            System.out.println("slope = " + pv[0] + ", intercept = " + pv[1] + ", V0 = " + pv[2]);
        }
        finally {
            calculate.dispose();
        }
    }
}
