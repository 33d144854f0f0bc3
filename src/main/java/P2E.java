import de.hybris.platform.util.PropertiesToCMD;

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
 * Default: {@value PropertiesToCMD#DEFAULT_INPUT_FILE}</li>
 * <li>-k [name]: The prefix to put in front of key names
 * Default: {@value PropertiesToCMD#DEFAULT_KEY_PREFIX}</li>
 * <li>-a [name]: Each entry from the properties file will be created
 * as a command line argument with this prefix
 * Default: {@value PropertiesToCMD#DEFAULT_ARG_PREFIX}
 * </ul>
 * </p>
 * 
 */
public class P2E
{
	/**
	 * Only forwards the arguments; the options and defaults listed above are read and applied by
	 * PropertiesToCMD.
	 */
	public static void main(final String[] args)
	{
		// The command line is passed on unchanged.
		PropertiesToCMD.main(args);
	}
}
