package com.tornerio.view;

/**
 * Receives the letter touched on a SideBar.
 */
public interface LetterSelectListener {
	void scrollToSection(String s);
}
