// Stand-in for the MATLAB Runtime's Java API: only what MeldaZo's generated classes call.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A CTF source that reads the MATLAB code from a directory.
 */
public class MWCtfDirectorySource implements MWCtfSource
{
  private final File fDirectory;

  /**
   * Reads the MATLAB code from the directory path.
   */
  public MWCtfDirectorySource(String path)
  {
    fDirectory = new File(path);
  }

  /**
   * {@inheritDoc}
   */
  public InputStream open(String fileName) throws MWException
  {
    File file = new File(fDirectory, fileName);
    try {
      return new FileInputStream(file);
    } catch (IOException e) {
      throw new MWException(fileName + " not found in " + fDirectory.getAbsolutePath());
    }
  }
}
