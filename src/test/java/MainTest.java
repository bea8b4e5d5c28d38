/*
 * Starts Main as a separate JVM from the compiled classes and sends four lines on its input. It
 * then checks the banner, the single computed result and a zero exit code. The check on the result
 * also shows that input after exit is never processed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/**
 * Starts Main in its own JVM, types lines on its standard input and reads the result.
 */
public class MainTest {
	@Test
	void startsRunsAndExits() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Standard error is merged into the output, so any error message would become an extra
		// line and fail the last assertion.
		Process shell = new ProcessBuilder(java, "-cp", "target/classes", "Main").redirectErrorStream(true).start();
		shell.getOutputStream().write("def-int x 5\nmul int:x 3\nexit\nprint never\n".getBytes(StandardCharsets.UTF_8));
		// Closing standard input signals end of input to the shell.
		shell.getOutputStream().close();
		String[] lines = new String(shell.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\r?\n");
		assertEquals(0, shell.waitFor());
		assertEquals("JIBBERshell version 1.1", lines[0]);
		assertTrue(lines[1].length() > 0);
		assertEquals("-------------------", lines[2]);
		// After the three banner lines only "15" (5 * 3) may appear: def-int prints nothing and
		// "print never" comes after exit.
		assertEquals(Arrays.asList("15"), Arrays.asList(lines).subList(3, lines.length));
	}
}
