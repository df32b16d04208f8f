package MeldaZo;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;

/**
 * The MeldaZoMCRFactory provides a method to create MWMCR instances
 * using the specified CTF archive.
 */
public class MeldaZoMCRFactory implements Serializable
{
  /** Component's uuid */
  private static final String sComponentId = "MeldaZo_6bf044b0-e180-4ef1-a903-f6697a50f740";
  
  /** Component name */
  private static final String sComponentName = "MeldaZo";
  
   
  /** Default component options */
  private static final MWComponentOptions sDefaultComponentOptions = 
    new MWComponentOptions(
      MWCtfExtractLocation.EXTRACT_TO_CACHE, 
      new MWCtfClassLoaderSource(MeldaZoMCRFactory.class)
    );
  
  /**
   * The class has only static methods, so this private constructor stops it from being
   * instantiated.
   */
  private MeldaZoMCRFactory() 
  {
    // Never called.
  }
  
  /**
   * Returns an instance of an MCR bound to the MeldaZo component.
   * @return A new instance of an MCR bound to the MeldaZo component.
   */
  public static MWMCR newInstance(MWComponentOptions componentOptions)
    throws MWException
  {
    // A null componentOptions throws NullPointerException here. Options without a CTF source get
    // the class-loader source, and that source is set on a new options object built from the given
    // one.
    if (null == componentOptions.getCtfSource()) {
        componentOptions = new MWComponentOptions(componentOptions);
        componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
    }
    return MWMCR.newInstance(componentOptions, 
                             MeldaZoMCRFactory.class, 
                             sComponentName, 
                             sComponentId,
                             new int[]{9,10,0});
  }
  
  /**
   * Returns an instance of an MCR bound to this component.
   * @return A new instance of an MCR bound to this component.
   */
  public static MWMCR newInstance() throws MWException
  {
    // This uses the shared default options, which extract to the cache.
    return newInstance(sDefaultComponentOptions);
  }
}
