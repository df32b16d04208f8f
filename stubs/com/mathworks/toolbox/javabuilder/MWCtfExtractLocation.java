// Stand-in for the MATLAB Runtime's Java API: only what MeldaZo's generated classes call.
package com.mathworks.toolbox.javabuilder;

/**
 * The directory that a component's MATLAB code is extracted to and run in.
 */
public class MWCtfExtractLocation
{
  /** Extracts to a folder under java.io.tmpdir that is named after the component id. */
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

  private final String fPath;

  /**
   * Extracts to the directory path, or to the cache when it is null.
   */
  public MWCtfExtractLocation(String path)
  {
    fPath = path;
  }

  /**
   * Returns the directory to extract the component componentId to.
   */
  public String getPath(String componentId)
  {
    return fPath != null ? fPath : System.getProperty("java.io.tmpdir") + "/" + componentId;
  }
}
