// Stand-in for the MATLAB Runtime's Java API: it runs the component's MATLAB code in GNU Octave
// (octave-cli), one process per call.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the MATLAB code of one component, extracted to a directory.
 */
public class MWMCR
{
  private final File fDirectory;
  private boolean fDisposed;

  private MWMCR(File directory)
  {
    fDirectory = directory;
  }

  /**
   * Extracts the component's function file, name.m, from the options' CTF source to their extract
   * location, and returns an MCR that runs it there.
   */
  public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String name,
                                  String id, int[] version) throws MWException
  {
    File directory = new File(options.getExtractLocation().getPath(id));
    try (InputStream in = options.getCtfSource().open(name + ".m")) {
      Files.createDirectories(directory.toPath());
      Files.copy(in, new File(directory, name + ".m").toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      throw new MWException("Cannot extract " + name + ".m to " + directory + ": " + e);
    }
    return new MWMCR(directory);
  }

  /**
   * Returns the inputs of a call as a List.
   */
  public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
  {
    return Arrays.asList(rhs);
  }

  /**
   * Calls a function with nargout lhs.size() and the inputs rhs (numbers, strings, 1- and
   * 2-dimensional primitive arrays), and sets each element of lhs to its output.
   */
  public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
  {
    Object[] outputs = call(lhs.size(), rhs, signature);
    for (int i = 0; i < outputs.length; i++)
      lhs.set(i, outputs[i]);
  }

  /**
   * Calls a function as a standalone program does: each argument is a text input and no output is
   * requested.
   */
  public void runMain(MWFunctionSignature signature, String[] args) throws MWException
  {
    call(0, Arrays.asList(args), signature);
  }

  /**
   * Frees this MCR: later calls give an MWException.
   */
  public void dispose()
  {
    fDisposed = true;
  }

  /** Runs the function in octave-cli and returns its nargout outputs. */
  private Object[] call(int nargout, List<?> rhs, MWFunctionSignature signature)
    throws MWException
  {
    if (fDisposed)
      throw new MWException("The MCR has been disposed");
    if (rhs.size() > signature.fNumInputs && !signature.fVarArgIn)
      throw new MWException("Too many input arguments");
    if (nargout > signature.fNumOutputs && !signature.fVarArgOut)
      throw new MWException("Too many output arguments");
    StringBuilder args = new StringBuilder();
    for (Object input : rhs)
      args.append(args.length() > 0 ? ", " : "").append(literal(input));
    try {
      File results = File.createTempFile("mcr", ".txt");
      try {
        // The script writes each output on a line of the results file, 'S' and the text for text,
        // 'N', the size and the values in column order for a number; on an error, its message.
        String out = literal(results.getPath());
        String script = "try\n a = {" + args + "};\n o = cell(1, " + nargout + ");\n"
          + (nargout > 0 ? " [o{:}] = " : " ") + signature.fName + "(a{:});\n"
          + " f = fopen(" + out + ", 'w');\n"
          + " for i = 1:numel(o)\n  if ischar(o{i})\n   fprintf(f, 'S%s\\n', o{i});\n  else\n"
          + "   fprintf(f, 'N%d %d', size(o{i})); fprintf(f, ' %.17g', double(o{i}));"
          + " fprintf(f, '\\n');\n  end\n end\n fclose(f);\n"
          + "catch e\n f = fopen(" + out + ", 'w'); fputs(f, e.message); fclose(f); exit(1);\nend\n";
        Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc")
          .directory(fDirectory).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (OutputStream in = octave.getOutputStream()) {
          in.write(script.getBytes(StandardCharsets.UTF_8));
        }
        // What the function prints goes to System.out.
        byte[] buffer = new byte[8192];
        InputStream printed = octave.getInputStream();
        for (int n; (n = printed.read(buffer)) > 0; )
          System.out.write(buffer, 0, n);
        System.out.flush();
        // octave-cli may print a harmless line on stderr as it exits, so only its status tells.
        int status = octave.waitFor();
        List<String> lines = Files.readAllLines(results.toPath(), StandardCharsets.UTF_8);
        if (status != 0)
          throw new MWException(lines.isEmpty() ? "octave-cli exited with status " + status
                                                : String.join("\n", lines));
        Object[] outputs = new Object[nargout];
        for (int i = 0; i < nargout; i++)
          outputs[i] = value(lines.get(i));
        return outputs;
      } finally {
        results.delete();
      }
    } catch (IOException | InterruptedException e) {
      throw new MWException("Cannot run octave-cli: " + e);
    }
  }

  /** Writes an input as an Octave literal: a quoted text, a number, or a matrix of them. */
  private static String literal(Object input)
  {
    if (input instanceof String)
      return "'" + ((String) input).replace("'", "''") + "'";
    if (input == null || !input.getClass().isArray())
      return String.valueOf(input).replace("Infinity", "Inf");
    // A 1-dimensional array is a row; the rows of a 2-dimensional one are separated by ';'.
    String separator = input.getClass().getComponentType().isArray() ? "; " : ", ";
    StringBuilder matrix = new StringBuilder("[");
    for (int i = 0; i < Array.getLength(input); i++)
      matrix.append(i > 0 ? separator : "").append(literal(Array.get(input, i)));
    return matrix.append("]").toString();
  }

  /** Reads one output line of the results file: a String, a Double or a double[][]. */
  private static Object value(String line)
  {
    if (line.startsWith("S"))
      return line.substring(1);
    String[] words = line.substring(1).trim().replace("Inf", "Infinity").split(" ");
    int rows = Integer.parseInt(words[0]);
    int columns = Integer.parseInt(words[1]);
    if (rows * columns == 1)
      return Double.valueOf(words[2]);
    double[][] matrix = new double[rows][columns];
    for (int i = 0; i < rows * columns; i++)
      matrix[i % rows][i / rows] = Double.parseDouble(words[2 + i]);
    return matrix;
  }
}
