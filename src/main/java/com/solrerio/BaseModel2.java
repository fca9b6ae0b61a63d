package com.solrerio;

import java.io.Serializable;

/**
 * Base of the plain values the app posts on its event bus (PortfolioApp.postEvent); they carry
 * their own fields only.
 */
public abstract class BaseModel2 implements Serializable {
}
