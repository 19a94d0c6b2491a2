/*
 * Lists the kinds of poll; a yes-or-no vote is the only kind.
 */
package de.quanerio.poll.commands.poll.enums;

public enum SpigotPollType {
	YES_NO
}
