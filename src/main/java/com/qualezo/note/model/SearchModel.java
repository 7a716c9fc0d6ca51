/*
 * Declares an empty model that adds nothing beyond what BaseModel provides.
 */
package com.qualezo.note.model;

public class SearchModel extends BaseModel {
}
