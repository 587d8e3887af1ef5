package com.solderia.smile.testdata;

public class Contacter {
	public String name;
}
