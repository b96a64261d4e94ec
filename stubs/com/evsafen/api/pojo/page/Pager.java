package com.evsafen.api.pojo.page;

import java.io.Serializable;

/**
 * Stand-in for the company's paging library: only the type that RbacRemote returns.
 */
public class Pager<T> implements Serializable {
}
