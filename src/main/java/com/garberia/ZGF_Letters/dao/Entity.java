/*
 * Holds one letter as a plain mutable bean: its id and its original text, notes and translation.
 * Each field stays null, or 0 for the id, until its setter is called.
 */
package com.garberia.ZGF_Letters.dao;

/**
 * 一封信件
 */
public class Entity {
	private int id;
	private String originalT;
	private String note;
	private String translation;

	public void setId(int id) {
		this.id = id;
	}

	public String getOriginalT() {
		return originalT;
	}

	public void setOriginalT(String originalT) {
		this.originalT = originalT;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getTranslation() {
		return translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}
}
