// Stand-in for the MATLAB Runtime's Java API: only what MeldaZo's generated classes call.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * The name and argument counts of a MATLAB function.
 */
public class MWFunctionSignature
{
  final int fNumOutputs;
  final boolean fVarArgOut;
  final String fName;
  final int fNumInputs;
  final boolean fVarArgIn;

  /**
   * Makes the signature of function name, with its nargout, nargin and whether it takes
   * varargout and varargin.
   */
  public MWFunctionSignature(int numOutputs, boolean varArgOut, String name, int numInputs,
                             boolean varArgIn)
  {
    fNumOutputs = numOutputs;
    fVarArgOut = varArgOut;
    fName = name;
    fNumInputs = numInputs;
    fVarArgIn = varArgIn;
  }
}
