// Stand-in for the MATLAB Runtime's Java API: the common type of the CTF sources.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * A place that holds a component's MATLAB code.
 */
public interface MWCtfSource
{
  /**
   * Opens the file fileName of the MATLAB code, or throws an MWException that says where it looked.
   */
  InputStream open(String fileName) throws MWException;
}
