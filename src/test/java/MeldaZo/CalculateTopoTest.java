/*
 * Tests for CalculateTopo that run MeldaZo and check its results against fixed inputs and outputs.
 * Each test makes its own instances and disposes them in a finally block, so a failing assertion
 * still frees them. The tests cover main's printed output, three call forms, the input-count
 * limit, loading from a directory or from options, and disposal of one instance or all. A
 * temporary folder is made fresh for each test.
 */
package MeldaZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each job of the MeldaZo component through CalculateTopo, on the stand-in runtime.
 */
public class CalculateTopoTest
{
  /** Eight inputs and the nine outputs that the stand-in MeldaZo.m computes from them. */
  private static final Object[] sInputs = {1, 2.5, 3, 4, 5, 6, 7, 8};
  /**
   * The outputs are Doubles even for integer inputs, so assertArrayEquals expects 1.0, not 1.
   */
  private static final Object[] sOutputs = {1.0, 2.5, 3.0, 4.0, 5.0, 6.0, 7.0, 8.0, 8.0};

  /** A directory for extracted MATLAB code. */
  @Rule
  public TemporaryFolder fFolder = new TemporaryFolder();

  @Test
  public void mainPrintsTheValuesComputedFromItsArguments()
  {
    // System.out is restored in finally, so a failure inside main cannot leave later output going
    // into the buffer.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      CalculateTopo.main(new String[] {"1", "2", "3", "4", "5", "6", "7", "8"});
    } finally {
      System.setOut(out);
    }
    // trim drops the trailing line break, and the nine space-separated values come from eight
    // arguments.
    assertEquals("1 2 3 4 5 6 7 8 8", printed.toString().trim());
  }

  @Test
  public void theThreeFormsReturnTheOutputs() throws MWException
  {
    CalculateTopo topo = new CalculateTopo();
    try {
      assertArrayEquals(sOutputs, topo.MeldaZo(9, sInputs));
      // A two-element list asks for only two outputs, so only 1.0 and 2.5 come back.
      List<Object> lhs = Arrays.asList(new Object[2]);
      topo.MeldaZo(lhs, Arrays.asList(sInputs));
      assertEquals(Arrays.asList(1.0, 2.5), lhs);
      // A nine-slot array receives the same nine outputs as the count form.
      Object[] lhsArray = new Object[9];
      topo.MeldaZo(lhsArray, sInputs);
      assertArrayEquals(sOutputs, lhsArray);
    } finally {
      topo.dispose();
    }
  }

  @Test
  public void nineInputsAreRefused() throws MWException
  {
    CalculateTopo topo = new CalculateTopo();
    try {
      // Nine inputs is one more than the eight that sInputs passes, and the exact message is
      // checked.
      MWException e =
        assertThrows(MWException.class, () -> topo.MeldaZo(9, 1, 2, 3, 4, 5, 6, 7, 8, 9));
      assertEquals("Too many input arguments", e.getMessage());
    } finally {
      topo.dispose();
    }
  }

  @Test
  public void loadsFromAChosenLocationOrOptions() throws Exception
  {
    File directory = fFolder.newFolder();
    // The new folder is still empty, so loading from it fails with a message that names its path.
    MWException e = assertThrows(MWException.class, () -> new CalculateTopo(directory.getPath()));
    assertTrue(e.getMessage().contains(directory.getPath()));
    // Options that name no CTF source extract the packaged function into the directory.
    CalculateTopo fromOptions = new CalculateTopo(
      new MWComponentOptions(new MWCtfExtractLocation(directory.getPath()), null));
    // This succeeds only because the options-based instance above has already extracted the
    // function into the directory.
    CalculateTopo fromDirectory = new CalculateTopo(directory.getPath());
    try {
      assertArrayEquals(sOutputs, fromOptions.MeldaZo(9, sInputs));
      assertArrayEquals(sOutputs, fromDirectory.MeldaZo(9, sInputs));
    } finally {
      fromOptions.dispose();
      fromDirectory.dispose();
    }
  }

  @Test
  public void disposeFreesOneInstanceOrAll() throws MWException
  {
    CalculateTopo first = new CalculateTopo();
    CalculateTopo second = new CalculateTopo();
    // Disposing first must leave second usable, which shows that dispose acts on one instance.
    first.dispose();
    assertArrayEquals(sOutputs, second.MeldaZo(9, sInputs));
    CalculateTopo third = new CalculateTopo();
    CalculateTopo.disposeAllInstances();
    // A disposed instance refuses calls.
    for (CalculateTopo topo : new CalculateTopo[] {first, second, third})
      assertThrows(MWException.class, () -> topo.MeldaZo(9, sInputs));
  }
}
