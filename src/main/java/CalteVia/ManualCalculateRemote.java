package CalteVia;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The ManualCalculateRemote interface declares the public MATLAB function calls of the
 * ManualCalculate component for remote, poolable access.
 */
public interface ManualCalculateRemote extends Poolable
{
    /**
     * Provides the interface for calling the <code>main</code> M-function 
     * with 14 input arguments. 
     * 
     * Input arguments may be passed as control strings, numbers, or class
     * instances.
     *
     * @return Array containing the function outputs.
     * @exception RemoteException An error has occurred during the function call.
     */
    public Object[] main(Object... rhs) 
        throws RemoteException;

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
     * @exception RemoteException An error has occurred during the function call.
     */
    public Object[] PfCurve2ParamLinkage(int nargout, Object... rhs) 
        throws RemoteException;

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
     * @exception RemoteException An error has occurred during the function call.
     */
    public Object[] PVCurve2ParamLinkage(int nargout, Object... rhs) 
        throws RemoteException;

    /** 
     * Frees native resources associated with this object 
     */
    public void dispose() 
        throws RemoteException;
}
