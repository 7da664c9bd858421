/*
 * The two kinds of document: an ordinary document or a business card.
 */
package com.brivirel.scanner.documents.entities

enum class DocType {
    Document, BusinessCard;
}
