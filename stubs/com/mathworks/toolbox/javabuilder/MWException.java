// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), written from this project's callers.
package com.mathworks.toolbox.javabuilder;

/**
 * An error raised by the runtime or by the MATLAB function it runs.
 */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
