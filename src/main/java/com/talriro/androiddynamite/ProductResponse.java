/*
 * Carries an array of Product and a success flag, both set in the constructor and only read
 * afterward.
 */
package com.talriro.androiddynamite;

public class ProductResponse 
{	private Product[] products;
	private boolean success;

	public ProductResponse(
		Product[] products,
		boolean success)
	{	this.products = products;
		this.success  = success;
	}

	public Product[] getProducts()
	{	return products;
	}

	public boolean isSuccess()
	{	return success;
	}

}
