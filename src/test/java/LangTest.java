/*
 * Feeds command lines to a single Lang and checks exactly what it writes to standard output and
 * standard error. Before each test both streams are swapped for in-memory buffers, and after it
 * they are put back. run passes lines to processLine and returns the buffered output, while errors
 * returns the buffered error text. Both clear their buffer, so each assertion sees only what was
 * printed since the previous read. JUnit Jupiter builds a new instance for each test method by
 * default, so variables defined in one test are not seen by another.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives one Lang line by line, as Main does, and reads what it prints.
 */
public class LangTest {
	private final Lang lang = new Lang();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	/**
	 * Streams in place before the test, kept so restore can put them back; without them later
	 * tests and the build's own output would keep writing into these buffers.
	 */
	private PrintStream oldOut;
	private PrintStream oldErr;

	@BeforeEach
	void capture() {
		oldOut = System.out;
		oldErr = System.err;
		// Autoflush is on so every println has reached the buffer before it is read.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
	}

	@AfterEach
	void restore() {
		System.setOut(oldOut);
		System.setErr(oldErr);
	}

	//Runs each line, then returns and clears what went to System.out
	private String run(String... lines) throws Exception {
		for (String line : lines) lang.processLine(line);
		return drain(out);
	}

	//Returns and clears what went to System.err
	private String errors() {
		return drain(err);
	}

	private static String drain(ByteArrayOutputStream stream) {
		// Carriage returns are stripped so expectations written with "\n" also hold where the line
		// separator is "\r\n".
		String printed = stream.toString().replace("\r", "");
		stream.reset();
		return printed;
	}

	@Test
	void helpListsTheCommands() throws Exception {
		String help = run("help");
		assertTrue(help.startsWith("help: this command\n"));
		assertTrue(help.contains("def-str: <varname> <value> | defines string\n"));
		assertTrue(help.endsWith("exit: pretty self explanatory | exits JIBBERshell\n"));
	}

	@Test
	void printEchoesItsArguments() throws Exception {
		assertEquals("hello big world \n", run("print hello big world"));
	}

	@Test
	void arithmetic() throws Exception {
		assertEquals("6\n", run("add 1 2 3"));
		assertEquals("-3\n", run("sub 2 5"));
		assertEquals("12\n", run("mul 3 4"));
		// Expects -3 rather than -4, so the quotient is truncated toward zero.
		assertEquals("-3\n", run("div -7 2"));
		assertEquals("", errors());
	}

	@Test
	void defIntIsSubstituted() throws Exception {
		assertEquals("8\n", run("def-int x 5", "add int:x 3"));
		// An int: reference to an undefined name is printed as the literal token.
		assertEquals("int:y \n", run("print int:y"));
	}

	@Test
	void defStrIsSubstitutedAndCounted() throws Exception {
		// Counting "hello world" gives 11 (5 + 1 + 5), so the stored string keeps the space
		// between its words.
		assertEquals("hello world \n11\n", run("def-str s hello world", "print str:s", "count str:s"));
		assertEquals("5\n", run("count hello"));
	}

	@Test
	void changeIntAndString() throws Exception {
		run("def-int x 5", "def-str s old");
		// The type words "INT" and "string" are both accepted, so the type word is matched without
		// regard to case.
		assertEquals("9 \nnew text \n", run("change INT x 9", "print int:x", "change string s new text", "print str:s"));
		assertEquals("", errors());
	}

	@Test
	void checkComparesSegments() throws Exception {
		assertEquals("true\nfalse\n", run("def-int x 4", "check int:x 4", "check a b"));
	}

	@Test
	void unknownCommand() throws Exception {
		assertEquals("", run("foo bar", ""));
		// An empty line reports an empty command name rather than being skipped.
		assertEquals("Not a command: foo\nNot a command: \n", errors());
	}

	@Test
	void argumentCounts() throws Exception {
		// Thirteen malformed lines each produce exactly one message, in the same order.
		run("print", "add 1", "sub 1 2 3", "mul 1", "def-int x", "def-int x 1 2", "def-str s", "check a", "check a b c", "change int x", "change int x 1 2", "count", "count a b");
		assertEquals("There is no message to print.\nNot enough arguments!\nToo many arguments!\nNot enough arguments!\n"
				+ "Not enough arguments!\nToo many arguments!\nNot enough arguments!\nNot enough arguments!\nToo many arguments!\n"
				+ "Not enough arguments!\nToo many arguments!\nNot enough arguments!\nToo many arguments!\n", errors());
	}

	@Test
	void badNumbersAndDivideByZero() throws Exception {
		// Six lines give five messages because "def-int x 1" succeeds; the failed change then
		// leaves x at 1.
		run("add 1 a", "sub a 1", "div 1 0", "def-int x a", "def-int x 1", "change int x a");
		assertEquals("1 \n", run("print int:x"));
		assertEquals("Some arguments are not a number or variable!\nSome arguments are not a number!\nYou can't divide by zero!\n"
				+ "Wrong Format!\nNot a number!\n", errors());
	}

	@Test
	void namesAndTypeWords() throws Exception {
		// Seven lines give five messages: the first def-int and def-str succeed, repeated names
		// keep their first value, and "str" is not accepted as a type word by change.
		run("def-int x 1", "def-int x 2", "def-str s a", "def-str s b", "change int y 1", "change string t a", "change str s a");
		assertEquals("1 a \n", run("print int:x str:s"));
		assertEquals("Name already taken!\nName already taken!\nVariable does not exist!\nVariable does not exist!\n"
				+ "Wrong Arguments! Use this format:\nchange <int/string> <varname> <value>\n", errors());
		// This message goes to standard output, not standard error, and is followed by the echoed
		// token.
		assertEquals("No variable name!\nint: \n", run("print int:"));
	}

	@Test
	void fullTables() throws Exception {
		// Fills both tables with 128 entries each; the following errors() call discards anything
		// printed along the way.
		for (int i = 0; i < 128; i++) run("def-int i" + i + " " + i, "def-str s" + i + " v");
		errors();
		run("def-int extra 1", "def-str extra v");
		assertEquals("Seriously, dude! 128 variables is freaking enough!\nSeriously, dude! 128 variables is freaking enough!\n", errors());
		// The rejected 129th definitions leave the last stored entries unchanged.
		assertEquals("127 v \n", run("print int:i127 str:s127"));
	}

	@Test
	void sixtySevenThrows() {
		for (String line : new String[] {"print 67", "add 60 7", "sub 70 3", "mul 67 1", "div 134 2", "count " + "x".repeat(67)}) {
			// Each line works out to 67 (60 + 7, 70 - 3, 67 * 1, 134 / 2, a 67-character string)
			// and must throw this message; the line itself is the assertion label.
			assertEquals("SixSevenErrorrrrrrrr", assertThrows(Exception.class, () -> lang.processLine(line)).getMessage(), line);
		}
	}
}
