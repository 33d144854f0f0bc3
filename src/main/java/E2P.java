import de.hybris.platform.util.EnvToProperties;

/**
 * Export configuration properties from the current processes ENVIRONMENT to the
 * corresponding properties file ({@value EnvToProperties#DEFAULT_OUTPUT_FILE}/-f [file name])
 * 
 * <p>
 * CommandLine options:<br/>
 * All options are optional. The default values will be used when not specified.
 * </p>
 * <p>
 * 
 * <ul>
 * <li>-f [file name]: The parameter value gives the target properties file Default:
 * {@value EnvToProperties#DEFAULT_OUTPUT_FILE}</li>
 * <li>-p [name]: The environment variables starting with that will
 * be added to the properties file Default: {@value EnvToProperties#DEFAULT_PREFIX}</li>
 * <li>-a [true/false]: Indicates if the properties file should be appended to instead of overwritten.
 * Default: {@value EnvToProperties#DEFAULT_APPEND}</li>
 * </ul>
 * </p>
 * 
 */
public class E2P
{


	/**
	 * Only forwards the arguments; every option, default and error message listed above is handled
	 * by EnvToProperties, so changes to the options belong there.
	 */
	public static void main(final String[] args)
	{
		// The command line is passed on unchanged, including a null array.
		EnvToProperties.main(args);
	}

}
