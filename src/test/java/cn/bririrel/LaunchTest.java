/*
 * Checks that a launch made after the statics are reset puts a ChannelFragment in the
 * R.id.Container slot.
 */
package cn.bririrel;

import static org.junit.Assert.assertTrue;

import cn.bririrel.activity.main.MainActivityNew;
import cn.bririrel.dmsj.R;
import cn.bririrel.fragment.ChannelFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() {
		Host.newProcess();
	}

	@Test
	public void mainScreenShowsTheChannelPage() {
		MainActivityNew activity = Host.launch();
		// The lookup is by container id rather than by tag, so it checks which page fills the
		// slot.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof ChannelFragment);
	}
}
