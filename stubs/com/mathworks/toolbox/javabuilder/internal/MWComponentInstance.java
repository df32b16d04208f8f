// Stand-in for the MATLAB Runtime's Java API: only what MeldaZo's generated classes call.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * Base of a component's generated class: it holds the MWMCR that runs the component.
 * @param <T> The generated class.
 */
public abstract class MWComponentInstance<T> implements Disposable
{
  /** The MCR bound to the component. */
  protected final MWMCR fMCR;

  /**
   * Keeps the MCR bound to the component.
   */
  protected MWComponentInstance(MWMCR mcr)
  {
    fMCR = mcr;
  }

  /**
   * Disposes the MCR.
   */
  public void dispose()
  {
    fMCR.dispose();
  }
}
