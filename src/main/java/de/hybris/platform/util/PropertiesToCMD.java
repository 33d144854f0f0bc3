package de.hybris.platform.util;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.Properties;

/**
 * Creates shell command lines from properties file (from values [and keys] with a given prefix)
 * 
 * <p>
 * CommandLine options:<br/>
 * All options are optional. The default values will be used when not specified.
 * </p>
 * <p>
 * 
 * <ul>
 * <li>-f [file name]: The name of the source properties file.
 * Default: {@value #DEFAULT_INPUT_FILE}</li>
 * <li>-k [name]: The prefix to put in front of key names
 * Default: {@value #DEFAULT_KEY_PREFIX}</li>
 * <li>-a [name]: Each entry from the properties file will be created
 * as a command line argument with this prefix
 * Default: {@value #DEFAULT_ARG_PREFIX}
 * </ul>
 * </p>
 * 
 */
public class PropertiesToCMD
{
	/**
	 * Standard prefix for environment variables in the future environment.
	 */
	public static final String DEFAULT_KEY_PREFIX = "y_";

	/**
	 * The trailing space separates this prefix from the key: `-e y_db_url="jdbc" `.
	 */
	public static final String DEFAULT_ARG_PREFIX = "-e ";

	public static final String DEFAULT_INPUT_FILE = "env.properties";


	public static void main(final String[] args)
	{
		String fileName = readParameter(args, "-f", DEFAULT_INPUT_FILE);
		String keyPrefix = readParameter(args, "-k", DEFAULT_KEY_PREFIX);
		String argPrefix = readParameter(args, "-a", DEFAULT_ARG_PREFIX);


		try (final Reader reader = new FileReader(fileName))
		{
			final Properties props = new Properties();
			props.load(reader);
			// Prints one line, with a trailing space after every entry; an empty file gives an
			// empty line.
			System.out.println(buildCommandLine(props, keyPrefix, argPrefix));

		}
		catch (final IOException e)
		{
			// When the file cannot be read, nothing is printed to standard output.
			e.printStackTrace();
		}

	}

	private static String buildCommandLine(final Properties props, final String keyPrefix, final String argPrefix)
	{
		StringBuilder buffer = new StringBuilder();
		// Properties.load only stores String keys and values, so the casts below hold; entries
		// come out in hash order, not in file order. Within the double quotes, \ " $ and ` get a
		// backslash so that the shell keeps the value as it is.
		for (Map.Entry<Object, Object> e : props.entrySet())
		{
			buffer.append(argPrefix);
			buffer.append(transformKey((String)e.getKey(), keyPrefix)).append("=\"")
					.append(((String)e.getValue()).replaceAll("([\\\\\"$`])", "\\\\$1"));
			buffer.append("\" ");
		}
		return buffer.toString();
	}



	/**
	 * 
	 * @param key
	 *           A key name {@link String}
	 * @return A key name transformed into a 'standard environment variable'
	 */
	private static String transformKey(final String key, final String keyPrefix)
	{
		final StringBuilder buffer = new StringBuilder(key.length() + keyPrefix.length());

		buffer.append(keyPrefix);
		final int s = key.length();
		for (int i = 0; i < s; i++)
		{
			final char c = key.charAt(i);
			// This is the reverse of EnvToProperties.transformKey: "db.my_key" with prefix "y_"
			// gives "y_db_my__key", which reads back as "db.my_key".
			if ('.' == c)
			{
				buffer.append('_');
			}
			else if ('_' == c)
			{
				buffer.append("__");
			}
			else
			{
				buffer.append(c);
			}

		}
		return buffer.toString();
	}




	/**
	 * Tries to read a given argument value from the command line. If this is not possible the default value will be
	 * returned.
	 * 
	 * @param args
	 *           The command line
	 * @param commandLineSwitch
	 *           The command line switch to search for
	 * @param defaultValue
	 *           The default value for that parameter (e.g. when the switch is not found)
	 * @return The value found or the default value
	 */
	private static String readParameter(final String[] args, final String commandLineSwitch, final String defaultValue)
	{
		if (args != null && args.length > 0)
		{
			for (int i = 0; i < args.length; i++)
			{
				// Switches match in any case, and the first one followed by a value wins.
				if (commandLineSwitch.equalsIgnoreCase(args[i]))
				{
					if (i + 1 < args.length)
					{
						return args[i + 1];
					}
				}
			}
		}
		return defaultValue;
	}
}
