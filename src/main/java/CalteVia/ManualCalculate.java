package CalteVia;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ManualCalculate class provides Java access to MATLAB functions compiled into Java
 * classes.
 * 
 * This class provides a static method to dispose all instances by calling 
 * disposeAllInstances().
 */
public class ManualCalculate extends MWComponentInstance<ManualCalculate>
{
    // We need to record all live ManualCalculate instances so that disposeAllInstances()
    // can dispose them.
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    // Signatures for the compiled functions.
    private static final MWFunctionSignature sMainSignature =
        new MWFunctionSignature(/* max outputs = */   0,
                                /* has varargout = */ false,
                                /* function name = */"main",
                                /* max inputs = */    14,
                                /* has varargin = */  false);
    /**
     * The output cap of 2 bounds what the nargout overload can usefully request; the input cap is
     * 5.
     */
    private static final MWFunctionSignature sPfCurve2ParamLinkageSignature =
        new MWFunctionSignature(/* max outputs = */   2,
                                /* has varargout = */ false,
                                /* function name = */"PfCurve2ParamLinkage",
                                /* max inputs = */    5,
                                /* has varargin = */  false);
    /**
     * The output cap of 3 bounds what the nargout overload can usefully request; the input cap is
     * 4.
     */
    private static final MWFunctionSignature sPVCurve2ParamLinkageSignature =
        new MWFunctionSignature(/* max outputs = */   3,
                                /* has varargout = */ false,
                                /* function name = */"PVCurve2ParamLinkage",
                                /* max inputs = */    4,
                                /* has varargin = */  false);


    // Constructor declarations.
    
    /**
     * Constructor: Constructs a new instance of the ManualCalculate class.
     * @exception MWException An error has occurred during the function call.
     */
    private ManualCalculate(MWMCR mcr) throws MWException
    {
        // The instance is registered only after super(mcr) returns, so a failing MCR never leaves
        // an entry in sInstances.
        super(mcr);
        // Add this to the set of open instances so that it will be disposed if
        // disposeAllInstances() is called
        synchronized(ManualCalculate.class) {
            // sInstances is a plain HashSet. Every access takes the class lock, the same one used
            // by dispose and disposeAllInstances.
            sInstances.add(this);
        }
    }
    
    /**
     * Constructor: Constructs a new instance of the ManualCalculate class.
     * @exception MWException An error has occurred during the function call.
     */
    public ManualCalculate() throws MWException
    {
        this(CalteViaMCRFactory.newInstance());
    }

    /**
     * This is static so the constructor below can call it inside this(...), where Java allows no
     * instance calls. The one path serves as both the extraction location and the CTF source
     * directory.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new Object[] {
            new MWCtfExtractLocation(path),
            new MWCtfDirectorySource(path)});
    }

    /**
     * Constructor: Constructs a new instance of the ManualCalculate class that loads the CTF
     * archive from, and extracts it to, the given path on disk.
     * @exception MWException An error has occurred during the function call.
     */
    public ManualCalculate(String pathToComponent) throws MWException
    {
        // For example, a path of "dir" both supplies the archive and receives its extracted
        // contents.
        this(CalteViaMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    /**
     * Constructor: Constructs a new instance of the ManualCalculate class with the 
     * MCR constructed based on the component options parameter componentOptions. 
     * For details, see the MWComponentOptions class. 
     * @exception MWException An error has occurred during the function call.
     */
    public ManualCalculate(MWComponentOptions componentOptions) throws MWException
    {
        this(CalteViaMCRFactory.newInstance(componentOptions));
    }

    //Disposes of this ManualCalculate instance. 
    @Override
    public void dispose()
    {
        // The finally block removes the instance from sInstances even if super.dispose() throws,
        // so the set never keeps a reference to a disposed object.
        try {
            super.dispose();
        }
        finally {
            synchronized(ManualCalculate.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
    * Runs the component's main function with the given command line arguments.
    */
    public static void main(String args[])
    {
        try {
            // This MCR is separate from any ManualCalculate instance and is never added to
            // sInstances.
            MWMCR mcr = CalteViaMCRFactory.newInstance();
            mcr.runMain( sMainSignature, args);
            mcr.dispose();
        } catch (Throwable t) { 
            t.printStackTrace();
        } 
    }

    /**
    * Call this function to dispose all live ManualCalculate instances.
    */
    public static void disposeAllInstances()
    {
        // The loop runs under the class lock, which blocks constructors and dispose on other
        // threads meanwhile. Each d.dispose() takes the same lock again; Java monitors are
        // reentrant, so the call does not deadlock. Each d.dispose() also removes d from
        // sInstances, so the loop runs over a copy of the set.
        synchronized(ManualCalculate.class) {
            for (Disposable d : new HashSet<Disposable>(sInstances)) d.dispose();
            sInstances.clear();
        }
    }

    /**
     * Provides the standard interface for calling the <code>main</code> M-function 
     * with 14 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * @param lhs List in which to place output arguments
     * @param rhs List of input arguments
     * @exception MWException An error has occurred during the function call.
     */
    public void main(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sMainSignature);
    }

    /**
     * Provides the standard interface for calling the <code>main</code> M-function 
     * with 14 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * @param lhs Array in which to place output arguments
     * @param rhs Array of input arguments
     * @exception MWException An error has occurred during the function call.
     */
    public void main(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList wraps the arrays without copying, so outputs stored into the list show up
        // in the caller's lhs array. A null lhs or rhs array throws NullPointerException here.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMainSignature);
    }

    /**
     * Provides the interface for calling the <code>main</code> M-function 
     * with 14 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * @return Empty array, since the function has no outputs.
     * @exception MWException An error has occurred during the function call.
     */
    public Object[] main(Object... rhs) throws MWException
    {
        // The array has zero length because main declares no outputs; the returned array is always
        // empty.
        Object[] lhs = new Object[0];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sMainSignature), 
                    sMainSignature);
        return lhs;
    }


    /**
     * Provides the standard interface for calling the <code>PfCurve2ParamLinkage</code> M-function 
     * with 5 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * @param lhs List in which to place output arguments
     * @param rhs List of input arguments
     * @exception MWException An error has occurred during the function call.
     */
    public void PfCurve2ParamLinkage(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sPfCurve2ParamLinkageSignature);
    }

    /**
     * Provides the standard interface for calling the <code>PfCurve2ParamLinkage</code> M-function 
     * with 5 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * @param lhs Array in which to place output arguments
     * @param rhs Array of input arguments
     * @exception MWException An error has occurred during the function call.
     */
    public void PfCurve2ParamLinkage(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs),
                    Arrays.asList(rhs), 
                    sPfCurve2ParamLinkageSignature);
    }

    /**
     * Provides the interface for calling the <code>PfCurve2ParamLinkage</code> M-function 
     * with 5 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * This method requires that the nargout parameter be set to the number of outputs
     * required.
     *
     * @return Array of length nargout containing the function outputs. Each element in
     * the array contains one output argument.
     * @exception MWException An error has occurred during the function call.
     */
    public Object[] PfCurve2ParamLinkage(int nargout, Object... rhs) throws MWException
    {
        // The list passed to invoke is backed by this array, so results land in the returned
        // array. For example, nargout 2 yields a 2-element array, the signature's maximum. A value
        // of 0 gives an empty array, and a negative one throws NegativeArraySizeException before
        // the call.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sPfCurve2ParamLinkageSignature), 
                    sPfCurve2ParamLinkageSignature);
        return lhs;
    }


    /**
     * Provides the standard interface for calling the <code>PVCurve2ParamLinkage</code> M-function 
     * with 4 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * @param lhs List in which to place output arguments
     * @param rhs List of input arguments
     * @exception MWException An error has occurred during the function call.
     */
    public void PVCurve2ParamLinkage(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sPVCurve2ParamLinkageSignature);
    }

    /**
     * Provides the standard interface for calling the <code>PVCurve2ParamLinkage</code> M-function 
     * with 4 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * @param lhs Array in which to place output arguments
     * @param rhs Array of input arguments
     * @exception MWException An error has occurred during the function call.
     */
    public void PVCurve2ParamLinkage(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs),
                    Arrays.asList(rhs), 
                    sPVCurve2ParamLinkageSignature);
    }

    /**
     * Provides the interface for calling the <code>PVCurve2ParamLinkage</code> M-function 
     * with 4 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * This method requires that the nargout parameter be set to the number of outputs
     * required.
     *
     * @return Array of length nargout containing the function outputs. Each element in
     * the array contains one output argument.
     * @exception MWException An error has occurred during the function call.
     */
    public Object[] PVCurve2ParamLinkage(int nargout, Object... rhs) throws MWException
    {
        // Same pattern as PfCurve2ParamLinkage. For example, nargout 3 yields a 3-element array,
        // the signature's maximum, and a negative nargout throws NegativeArraySizeException before
        // invoke runs.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sPVCurve2ParamLinkageSignature), 
                    sPVCurve2ParamLinkageSignature);
        return lhs;
    }

}
