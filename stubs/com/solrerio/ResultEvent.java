package com.solrerio;

/**
 * Stand-in for the event handed to a ResultListener3.
 */
public class ResultEvent {
}
