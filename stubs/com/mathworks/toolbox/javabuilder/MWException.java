// Stand-in for the MATLAB Runtime's Java API: only what MeldaZo's generated classes call.
package com.mathworks.toolbox.javabuilder;

/**
 * Thrown when a component cannot be loaded or a call to its MATLAB code fails.
 */
public class MWException extends Exception
{
  /**
   * Makes an exception that says what went wrong.
   */
  public MWException(String message)
  {
    super(message);
  }
}
