// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), written from this project's callers.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a component's CTF archive is read from.
 */
public abstract class MWCtfSource
{
    /**
     * Opens the archive <code>componentName.ctf</code>.
     * @exception IOException The archive is not there or cannot be read.
     */
    public abstract InputStream open(String componentName) throws IOException;
}
