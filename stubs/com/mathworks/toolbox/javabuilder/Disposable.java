// Stand-in for the MATLAB Runtime's Java API: only what MeldaZo's generated classes call.
package com.mathworks.toolbox.javabuilder;

/**
 * An object that holds resources which are freed by {@link #dispose}.
 */
public interface Disposable
{
  /**
   * Frees the resources that this object holds.
   */
  void dispose();
}
