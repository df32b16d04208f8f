// Stand-in for the MATLAB Runtime's Java API: only what MeldaZo's generated classes call.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * A CTF source that reads the MATLAB code as resources beside a class, in its package folder.
 */
public class MWCtfClassLoaderSource implements MWCtfSource
{
  private final Class<?> fClass;

  /**
   * Reads the MATLAB code from the package folder of cls.
   */
  public MWCtfClassLoaderSource(Class<?> cls)
  {
    fClass = cls;
  }

  /**
   * {@inheritDoc}
   */
  public InputStream open(String fileName) throws MWException
  {
    // A relative resource name is looked up in the class's package folder, in a directory or a jar.
    InputStream in = fClass.getResourceAsStream(fileName);
    if (in == null)
      throw new MWException(fileName + " not found beside class " + fClass.getName());
    return in;
  }
}
