package c.c.a;

/**
 * Stand-in for the consent library's setup, written from its callers: its settings (privacy page,
 * options, publisher ids) change nothing here, since nothing is asked.
 */
public class q {

	public q(g setting) {
	}

	public void a(String privacyUrl) {
	}

	public void a(m setting) {
	}

	public void a(boolean option) {
	}

	public void b(boolean option) {
	}

	public void c(boolean option) {
	}

	public void a(String[] publisherIds) {
	}
}
