/*
 * Tests that E2P writes environment variables into a properties file, covering the default prefix,
 * an upper-case prefix given with -p, and append versus overwrite with -a. Each test writes into
 * its own temporary directory and reads the file back through load, so whole maps are compared and
 * any extra or missing key fails the test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs E2P as a user does; the environment variables come from the surefire configuration in pom.xml.
 */
public class E2PTest
{
	/**
	 * JUnit gives each test a new directory, so reusing the name out.properties never picks up
	 * another test's output.
	 */
	@TempDir
	Path dir;

	/**
	 * Loads a written properties file.
	 */
	private static Map<Object, Object> load(final Path file) throws IOException
	{
		try (final Reader reader = Files.newBufferedReader(file))
		{
			final Properties props = new Properties();
			props.load(reader);
			// Properties is a Map, and map equality ignores order and implementation, so it
			// compares directly against Map.of.
			return props;
		}
	}

	/**
	 * Only the variables with the default prefix are written, with '_' read as '.' and '__' as '_'.
	 */
	@Test
	public void exportsPrefixedVariables() throws IOException
	{
		final Path file = dir.resolve("out.properties");
		E2P.main(new String[] { "-f", file.toString() });
		// By the '__' rule, "my_key.x" comes from a name whose part after the prefix reads
		// my__key_x.
		assertEquals(Map.of("db.url", "jdbc:x", "my_key.x", "v"), load(file));
	}

	/**
	 * A prefix given in upper case matches the variables that start with it.
	 */
	@Test
	public void upperCasePrefixMatches() throws IOException
	{
		final Path file = dir.resolve("out.properties");
		E2P.main(new String[] { "-f", file.toString(), "-p", "MY_" });
		// Only one entry is expected, and its key keeps the upper case, unlike the default run.
		assertEquals(Map.of("DB.URL", "jdbc:x"), load(file));
	}

	/**
	 * "-a true" keeps what the file held; without it the file is overwritten.
	 */
	@Test
	public void appendKeepsEntriesAndDefaultOverwrites() throws IOException
	{
		final Path file = dir.resolve("out.properties");
		Files.writeString(file, "old=1\n");
		E2P.main(new String[] { "-f", file.toString(), "-a", "true" });
		// The entry written before the run survives beside the exported ones.
		assertEquals(Map.of("old", "1", "db.url", "jdbc:x", "my_key.x", "v"), load(file));
		// The same file without -a must lose "old".
		E2P.main(new String[] { "-f", file.toString() });
		assertEquals(Map.of("db.url", "jdbc:x", "my_key.x", "v"), load(file));
	}
}
