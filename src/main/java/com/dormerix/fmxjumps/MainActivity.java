/*
 * Android activity that wires the engine together: it registers itself with the sound system,
 * initialises ApplicationData with a MyGame, loads options, career and achievements, then shows a
 * GLSurfaceView drawn by an OpenGLRenderer. onPause pauses the view and the app, then saves the
 * three stores; onResume resumes the app before the view. Touches and the back and menu keys are
 * queued in ApplicationData as commands and handled at the start of the next frame.
 */
package com.dormerix.fmxjumps;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Options;

/**
 * The start: sets up the engine and the game, reads the stored data and shows the GL view.
 */
public class MainActivity extends Activity
{
	public OpenGLRenderer m_Renderer;
	protected GLSurfaceView m_View;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CGSoundSystem.m_AppActivity = this;
		// Init runs first so the context, game, fonts and language pack exist before the stores
		// load and the renderer starts drawing frames.
		ApplicationData.Init(this, new MyGame());

		Options.readConfigurationFromStore();
		CGUserCareer.Load();
		CGAchievements.Load();

		m_Renderer = new OpenGLRenderer();
		m_View = new GLSurfaceView(this);
		m_View.setRenderer(m_Renderer);
		setContentView(m_View);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// ResumeApp resets the frame clock before the GL view restarts, so the first frame after
		// the pause gets a delta of 0.
		ApplicationData.ResumeApp();
		m_View.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		m_View.onPause();
		ApplicationData.PauseApp();
		// The settings, career and achievements are written on every pause, so the progress so far
		// is stored while the app is in the background.
		Options.writeConfigurationToStore();
		CGUserCareer.Save();
		CGAchievements.Save();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Down, up and move map to the TouchCommand codes 1, 0 and 2; any other action, such as
		// cancel, is not taken.
		int nAction = event.getActionMasked();
		int nPressed;
		if (nAction == MotionEvent.ACTION_DOWN) nPressed = 1;
		else if (nAction == MotionEvent.ACTION_UP) nPressed = 0;
		else if (nAction == MotionEvent.ACTION_MOVE) nPressed = 2;
		else return false;
		// The coordinates stay in screen pixels; the current screen converts them to layout units
		// when it hit-tests.
		ApplicationData.AddCommand(new TouchCommand(nPressed, (int)event.getX(), (int)event.getY()));
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only back and menu are taken: Frame sends menu to the screen's external method 1000 and
		// back to onBack, and any other key goes to the platform.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
		{
			ApplicationData.AddCommand(new KeyCommand(keyCode, true));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
