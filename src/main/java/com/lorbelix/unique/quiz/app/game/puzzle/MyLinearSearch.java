/*
 * Maps each answer option that equals any key to a letter from a to d by the option's position.
 * Only the first four options can be reported, and results follow option order, not key order.
 * Example: options [x, y, z, w] with keys [z, x] give [a, c]. A key listed twice adds its letter
 * twice.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import java.util.ArrayList;

public class MyLinearSearch {

	public ArrayList<String> linerSearch(ArrayList<String> ansOption, ArrayList<String> key) {
		System.out.println("ansOption size is:"+ansOption.size());
		System.out.println("key size is:"+key.size());
		ArrayList <String> ansOptionPosition = new ArrayList<String>();
		for (int j = 0; j < ansOption.size(); j++) {
			
			for (int i = 0; i < key.size(); i++) {
				
				if (ansOption.get(j).equals(key.get(i))) {
									
					if(j+1 == 1) {
						
						ansOptionPosition.add("a");
					}else if(j+1 == 2) {
						ansOptionPosition.add("b");
					}else if(j+1 == 3) {
						ansOptionPosition.add("c");
					}else if(j+1 == 4) {
						ansOptionPosition.add("d");
					}
				}
			}
		}
		System.out.println("ansOptionPosition in linerSearch is "+ansOptionPosition.size());
		return ansOptionPosition;
		
	}
}
