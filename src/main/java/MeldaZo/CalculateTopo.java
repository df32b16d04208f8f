package MeldaZo;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The CalculateTopo class provides a Java interface to the MeldaZo
 * MATLAB function.
 *
 * The {@link #dispose} method <b>must</b> be called on a CalculateTopo
 * instance when it is no longer needed to ensure that native resources
 * allocated by this class are properly freed.
 */
public class CalculateTopo extends MWComponentInstance<CalculateTopo> implements Serializable
{
  /**
   * @throws MWException An error has occurred during the function call.
   */
  private CalculateTopo(MWMCR mcr) throws MWException
  {
    super(mcr);
    // add this to the set of disposables
    synchronized(CalculateTopo.class)
    {
      // The set is a plain HashSet shared by every instance, so each change is made under the
      // class lock. Registering here lets disposeAllInstances free this instance's native
      // resources later.
      sInstances.add(this);
    }
  }

  /**
   * @throws MWException An error has occurred during the function call.
   */
  public CalculateTopo() throws MWException
  {
    // The default options extract the CTF archive to the cache and load it through this package's
    // class loader.
    this(MeldaZoMCRFactory.newInstance());
  }

  /**
   * Builds component options that extract and load the CTF archive from
   * the given location.
   * @param ctfFileLocation Location of the CTF archive
   */
  private static MWComponentOptions getPathToComponentOptions(String ctfFileLocation)
  {
    // The one location is used both as the extraction target and as the directory the CTF archive
    // is read from.
    return new MWComponentOptions(new MWCtfExtractLocation(ctfFileLocation),
                                  new MWCtfDirectorySource(ctfFileLocation));
  }

  /**
   * Creates an instance of CalculateTopo using the CTF archive at the given
   * location.
   * @param ctfFileLocation Location of the CTF archive
   * @throws MWException An error has occurred during the function call.
   */
  public CalculateTopo(String ctfFileLocation) throws MWException
  {
    this(MeldaZoMCRFactory.newInstance(getPathToComponentOptions(ctfFileLocation)));
  }

  /**
   * @throws MWException An error has occurred during the function call.
   */
  public CalculateTopo(MWComponentOptions componentOptions) throws MWException
  {
    this(MeldaZoMCRFactory.newInstance(componentOptions));
  }

  /**
   * Frees native resources associated with this object
   */
  public void dispose()
  {
    try {
      // The finally block removes the instance from the set even when native disposal throws.
      // Without it, a failed instance would stay registered and be disposed again by
      // disposeAllInstances.
      super.dispose();
    } finally {
      synchronized(CalculateTopo.class)
      {
        sInstances.remove(this);
      }
    }
  }

  /**
   * Invokes the MeldaZo MATLAB function with the command-line
   * arguments, enabling the creation of stand-alone applications.
   *
   * @param args List of command-line arguments.
   */
  public static void main(String[] args)
  {
    try {
      MWMCR mcr = MeldaZoMCRFactory.newInstance();
      mcr.runMain(sMeldaZoSignature, args);
      mcr.dispose();
    } catch(Throwable t) {
      // Any failure, including Error subclasses, is printed here, and main then returns normally
      // instead of rethrowing.
      t.printStackTrace();
    }
  }

  /**
   * Frees native resources associated with the remote instances of all known
   * classes.
   */
  public static void disposeAllInstances()
  {
    // Holding the class lock keeps other threads from changing the set during this loop. Each
    // dispose removes its instance from the set, so the loop runs over a copy.
    synchronized(CalculateTopo.class)
    {
      for(Disposable d : new HashSet<Disposable>(sInstances)) {
        d.dispose();
      }
      sInstances.clear();
    }
  }

  // Keep track of all object instances that use native resources.
  private static final Set<Disposable> sInstances = new HashSet<Disposable>();
  /**
   * Every overload and main share this signature. It is built with the counts 9 and 8, and the
   * variable-length input and output flags are both false.
   */
  private static final MWFunctionSignature sMeldaZoSignature =
    new MWFunctionSignature(9,
                            false, // varArgOut
                            "MeldaZo",
                            8,
                            false); // varArgIn

  /**
   * Provides the interface for calling the MeldaZo MATLAB function
   * where the left hand side arguments become elements of lhs and the right
   * hand side arguments become elements of rhs
   * @param lhs List in which to return outputs. Number of outputs (nargout) is
   * determined by allocated size of this List. Outputs are returned sequentially
   * in the List.
   * @param rhs List of inputs.
   * @throws MWException An error has occurred during the function call.
   */
  public void MeldaZo(List lhs, List rhs) throws MWException
  {
    // The number of outputs requested comes from the current size of lhs.
    fMCR.invoke(lhs, rhs, sMeldaZoSignature);
  }

  /**
   * Provides the interface for calling the MeldaZo MATLAB function
   * where the left hand side arguments become elements of lhs and the right
   * hand side arguments become elements of rhs
   * @param lhs array in which to return outputs. Number of outputs (nargout)
   * is determined by allocated size of this array. Outputs are returned
   * sequentially in the array.
   * @param rhs array of inputs.
   * @throws MWException An error has occurred during the function call.
   */
  public void MeldaZo(Object[] lhs, Object[] rhs) throws MWException
  {
    // Arrays.asList wraps the arrays without copying them, so outputs written to the list land in
    // the caller's lhs array. Because the list has a fixed size, the length of lhs sets nargout.
    fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sMeldaZoSignature);
  }

  /**
   * Provides the standard interface for calling the MeldaZo MATLAB function with 
   * 8 input arguments.  
   * Input arguments may be passed as follows:
   * <ul>
   *  <li> Java primitive types (int, double...) or their object equivalents
   *       (Integer, Double...)
   *  <li> array of Java primitive types
   *       (any dimension and implemented as a 1-D packed array)
   *  <li> Or as a MATLAB array (i.e., MWArray subclass) (for cases where full
   *       control of input type is required)
   * </ul>
   *
   * Note: Output arguments of type MWArray should be disposed explicitly. For
   * granular control of disposal, it is recommended that inputs of type MWArray 
   * also be disposed explicitly and individually. (Required only when standard
   * disposal via MWMCR.dispose() is not used.)
   *
   * If the MATLAB function does not return any values, pass 0 for nargout.
   * @param nargout Number of outputs to return.
   * @param rhs The inputs to the MATLAB function.
   * @return Array of length nargout containing the function outputs. Outputs
   * are returned sequentially.
   * @throws MWException An error has occurred during the function call.
   */     
  public Object[] MeldaZo(int nargout, Object...   rhs) throws MWException
  {
    // A nargout of 0 gives an empty result array. A negative value throws
    // NegativeArraySizeException before any call is made.
    Object[] lhs = new Object[nargout];
    fMCR.invoke(Arrays.asList(lhs),
                  MWMCR.getRhsCompat(rhs, sMeldaZoSignature),
                  sMeldaZoSignature);
    return lhs;
  }

}
