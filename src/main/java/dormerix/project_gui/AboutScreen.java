package dormerix.project_gui;

/**
 * Credits: the text lines of about_view.lrs and a back button. Opened from OptionsScreen.
 */
public class AboutScreen extends HelpScreen
{
	public AboutScreen()
	{
		super("/about_view.lrs");
	}
}
