// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), written from this project's callers.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The directory a CTF archive is extracted into.
 */
public class MWCtfExtractLocation
{
    /** A cache directory under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
