// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), written from this project's callers.
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's CTF archive is read from and extracted to.
 */
public class MWComponentOptions
{
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation;

    /**
     * Takes the CTF source and the extract location out of the given options.
     */
    public MWComponentOptions(Object[] options)
    {
        for (Object option : options) {
            if (option instanceof MWCtfSource)
                fCtfSource = (MWCtfSource) option;
            else if (option instanceof MWCtfExtractLocation)
                fExtractLocation = (MWCtfExtractLocation) option;
        }
    }

    public MWComponentOptions(MWComponentOptions other)
    {
        this(new Object[] { other.fCtfSource, other.fExtractLocation });
    }

    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }
}
