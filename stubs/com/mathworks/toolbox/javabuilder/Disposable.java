// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), written from this project's callers.
package com.mathworks.toolbox.javabuilder;

/**
 * An object holding resources that dispose() frees.
 */
public interface Disposable
{
    void dispose();
}
