package de.hybris.platform.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Export configuration properties from the current processes ENVIRONMENT to a .properties file
 * 
 */
public class EnvToProperties
{
	/**
	 * Standard prefix for environment variables to be recognized by this tool. Can be changed by using the
	 * argument -p [value].
	 */

	public static final String DEFAULT_PREFIX = "y_";

	/**
	 * Standard file name for the properties file
	 */
	public static final String DEFAULT_OUTPUT_FILE = "env.properties";

	public static final String DEFAULT_APPEND = "false";


	/**
	 * Main method
	 */
	public static void main(final String[] args)
	{

		String file = readParameter(args, "-f", DEFAULT_OUTPUT_FILE);
		String prefix = readParameter(args, "-p", DEFAULT_PREFIX);
		// Any value other than "true" in any case, including a missing value, means the file is
		// overwritten.
		boolean append = "true".equalsIgnoreCase(readParameter(args, "-a", DEFAULT_APPEND));

		Map<String, String> allENV = System.getenv();

		Map<String, String> yaasParams = filterAndProcess(allENV, prefix);

		save(yaasParams, file, prefix, append);

	}




	/**
	 * Extracts and transforms the appropriate environment variables from the map
	 * 
	 * @param allENV
	 *           Map of all environment variables
	 * @param prefix
	 *           The given prefix to recognize 'relevant' variables
	 * @return Map< String,String > : Sub-Map of 'relevant' variables. 
	 */
	private static Map<String, String> filterAndProcess(final Map<String, String> allENV, final String prefix)
	{
		final Map<String, String> ret = new LinkedHashMap<>();
		for (final Map.Entry<String, String> e : allENV.entrySet())
		{
			final String validKey = checkAndTransformKey(e.getKey(), prefix);
			if (validKey != null)
			{
				ret.put(validKey, e.getValue());

			}
		}
		return ret;
	}

	/**
	 * 
	 * @param fullKey
	 *           The full key name
	 * @param prefix
	 *           The given prefix to recognize and remove
	 * @return The 'cleaned and converted' key name, or null if the key does not start with the prefix
	 */
	private static String checkAndTransformKey(final String fullKey, final String prefix)
	{
		// Both the environment name and the prefix are lowercased, so the prefix matches in any
		// case; "Y_DB_URL" matches "y_" and "MY_DB_URL" matches "MY_".
		if (fullKey.toLowerCase().startsWith(prefix.toLowerCase()))
		{
			// The prefix is cut from the original name, so the rest keeps its case: "Y_DB_URL"
			// gives "DB_URL" and then "DB.URL".
			return transformKey(fullKey.substring(prefix.length()));
		}
		return null;
	}

	/**
	 * 
	 * @param key
	 *           A key name {@link String} without the prefix
	 * @return A 'standard' key name
	 */
	private static String transformKey(final String key)
	{
		final StringBuilder buffer = new StringBuilder(key.length());
		final int s = key.length();
		for (int i = 0; i < s; i++)
		{
			final char c = key.charAt(i);
			if ('_' == c)
			{
				// A doubled underscore becomes one literal '_' and a single one becomes '.':
				// "my__key_x" gives "my_key.x", and "a___b" gives "a_.b".
				if (((i + 1) < s) && ('_' == key.charAt(i + 1)))
				{
					buffer.append(c);
					// Skips the second underscore of the pair so it is not read again as a
					// separator.
					i++;
				}
				else
				{
					buffer.append('.');
				}
			}
			else
			{
				buffer.append(c);
			}
		}
		return buffer.toString();
	}




	/**
	 * Saves the properties from the map as parameters in the property-file
	 * 
	 * @param filtered
	 *           The map with the properties
	 * @return True if successful
	 */
	private static boolean save(final Map<String, String> filtered, final String fileName, final String prefix,
			final boolean append)
	{

		// With append set, each run adds its own header comment and entries; when the file is
		// loaded, a key written later replaces an earlier one.
		try (final Writer wr =  new FileWriter(fileName, append))
		{
			final Properties props = new Properties();
			props.putAll(filtered);
			props.store(wr, "Properties from ENV parameters ( prefix was '" + prefix + "' )");
		}
		catch (final IOException e)
		{
			System.err.println("Error writing properties file '" + fileName + "' : " + e.getMessage());
			return false;
		}

		return true;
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
				// Switches match in any case and the first occurrence followed by a value wins; a
				// switch given as the last argument is ignored.
				if (commandLineSwitch.equalsIgnoreCase(args[i]))
				{
					if (i + 1 < args.length)
					{
						// The next argument is taken as is, even if it is itself a switch: "-f -p"
						// gives the value "-p".
						return args[i + 1];
					}
				}
			}
		}
		return defaultValue;
	}
}
