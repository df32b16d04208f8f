// Stand-in for the MATLAB Runtime's Java API: only what MeldaZo's generated classes call.
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's MATLAB code is read from and extracted to.
 */
public class MWComponentOptions
{
  private final MWCtfExtractLocation fExtractLocation;
  private MWCtfSource fCtfSource;

  /**
   * Makes options that extract to extractLocation the MATLAB code of ctfSource, or of none.
   */
  public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource)
  {
    fExtractLocation = extractLocation;
    fCtfSource = ctfSource;
  }

  /**
   * Copies options.
   */
  public MWComponentOptions(MWComponentOptions options)
  {
    this(options.fExtractLocation, options.fCtfSource);
  }

  /**
   * Returns the directory to extract the MATLAB code to.
   */
  public MWCtfExtractLocation getExtractLocation()
  {
    return fExtractLocation;
  }

  /**
   * Returns where the MATLAB code is read from, or null for none.
   */
  public MWCtfSource getCtfSource()
  {
    return fCtfSource;
  }

  /**
   * Sets where the MATLAB code is read from.
   */
  public void setCtfSource(MWCtfSource ctfSource)
  {
    fCtfSource = ctfSource;
  }
}
