package CalteVia;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The MCRFactory class provides an interface for creating MWMCR object instances.
 * 
 * This class is intended for advanced users only.
 * 
 */
public class CalteViaMCRFactory 
{
    // Component identification and default options (CTF extracted to cache, loaded from the class path).
    
    private static final String sComponentId = "ExternalMatl_4790A330309D98C69882E3EC9DDDEE19";
    private static final String sComponentName = "CalteVia";
    /**
     * These defaults extract the CTF archive to the cache and read it through this class's loader.
     * newInstance also reuses their CTF source as the fallback when the options passed in carry
     * none.
     */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
        new Object []
        {
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(CalteViaMCRFactory.class)
        });
    
    
    // Private constructor to prevent class from instantiation.
    
    private CalteViaMCRFactory() {}
    
    
    /**
     * Returns an MCR (Matlab Compiler Runtime) instance for the CalteVia component,
     * built from the given component options. If the options carry no CTF source, the
     * default class path source is used.
     *
     * @param componentOptions Options used to create the MCR instance
     * @return MCR instance
     * @throws MWException  An error has occurred during the function call.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // A null componentOptions fails here with a NullPointerException. When no CTF source is
        // set, a new options object is built from the argument and the default source is set on
        // it, so the caller's object is not modified.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, 
            CalteViaMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,1,0});
    }

    /**
     * Returns an MCR (Matlab Compiler Runtime) instance for the CalteVia component,
     * built from the default component options.
     *
     * @return MCR instance
     * @throws MWException  An error has occurred during the function call.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The shared defaults already carry a CTF source, so the branch above is skipped and the
        // shared object is passed on unchanged.
        return newInstance(sDefaultComponentOptions);
    }
}
