/*
 * Tests P2E by running its main on a properties file and capturing standard output, checking the
 * argument format, shell escaping in values and empty output for a missing file. run swaps
 * System.out for a buffer and restores it in finally, so a failing run never leaves later output
 * going into the buffer.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs P2E as a user does and reads what it prints.
 */
public class P2ETest
{
	@TempDir
	Path dir;

	/**
	 * Runs P2E and returns what it printed to standard output.
	 */
	private static String run(final String... args)
	{
		final PrintStream out = System.out;
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try
		{
			P2E.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return buffer.toString();
	}

	/**
	 * Each entry becomes one argument, its key prefixed, '.' written as '_' and '_' as '__'.
	 */
	@Test
	public void printsOneArgumentPerEntry() throws IOException
	{
		final Path file = dir.resolve("in.properties");
		Files.writeString(file, "db.my_key=jdbc:x\n");
		// Traced: "db.my_key" becomes db_my__key, gains the y_ prefix, and the value is quoted,
		// followed by a space and the line separator.
		assertEquals("-e y_db_my__key=\"jdbc:x\" " + System.lineSeparator(), run("-f", file.toString()));
	}

	/**
	 * Characters that the shell reads within double quotes are escaped, so the value stays as it is.
	 */
	@Test
	public void escapesShellCharactersInValues() throws IOException
	{
		final Path file = dir.resolve("in.properties");
		// The file holds a double backslash, which Properties.load reads as one, so the value is
		// a"b$c`d\e and each of ", $, ` and \ gains a backslash.
		Files.writeString(file, "v=a\"b$c`d\\\\e\n");
		assertEquals("-e y_v=\"a\\\"b\\$c\\`d\\\\e\" " + System.lineSeparator(), run("-f", file.toString()));
	}

	/**
	 * A file that does not exist gives nothing on standard output.
	 */
	@Test
	public void missingFilePrintsNothing()
	{
		// Not even a line separator is printed.
		assertEquals("", run("-f", dir.resolve("missing.properties").toString()));
	}
}
